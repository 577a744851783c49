/*
 * Builds a space-themed stage of eighteen levels. It also dresses the backdrop for that stage and
 * gives every level a second static body at the top. build clears slots and fills it with
 * anonymous Level subclasses, in play order, each placing its entities through EntityFactory and
 * the inherited add helpers. Each level's createGround calls the inherited floor and then
 * addGround. Some levels show a tutorial dialogue in onReset, or use update to kick one body once
 * or to spawn red cubes on a timer. Those levels reset their spawn flags and counters in
 * buildObjects, so a rebuilt level starts its sequence again.
 */
package levels;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.BubbleBackground;
import app.game.cats.GamePackSprite;
import app.game.cats.PhysicsSprite;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import game.cube.noir.NoirCube4x1;
import game.cuberouge.CubeRougeEntity;
import level.LightingEaster;
import physics.Box2dManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Only assigns state declared in StageElement (slots, music, volume, hasCeiling, dischargeStarted,
 * dischargeTimer, touchHandler, touchable) and adds nothing but addGround to the base API.
 */
public class SpaceInvaderLevel2 extends StageElement {
	
	public SpaceInvaderLevel2(ScreenManager screenManager) {
		super("Space invader", screenManager);
		// Set together with the top body that every level's createGround adds through addGround.
		hasCeiling = true;
		// Gdx.audio.newMusic opens the file at once, so a missing or unreadable sounds/space.mp3
		// fails when the stage is constructed, not when it is first played.
		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/space.mp3"));
		music.setVolume(0.2f);
		// The field and the Music instance both get 0.2; change both together so they stay equal.
		volume = 0.2f;
	}
	/**
	 * Runs the stage setup. The order of slots.add calls is the only level ordering given here:
	 * 04-01 is slot 0 and 04-18 is slot 17. Each Level is built once here and reused, so per-level
	 * fields such as spawned or spawnCount live across resets unless buildObjects sets them again.
	 */
	@Override
	protected void build () {
		// Clear slots
		this.slots.clear();
		
		// Stage configuration
		
		Level level;
		
		// 4-1 "Upside Down"
		level = new Level("04-01 Upside Down") {
			// Resets through the base class first. On every reset it then sets dischargeStarted,
			// and it shows the five-line intro only while the stored preference is false.
			@Override
			public void onReset () {
				super.onReset();
				// Assigned after super.onReset, so the level always starts with this true,
				// whatever the base reset wrote.
				dischargeStarted = true;
				// getBoolean with default false means a missing key counts as "not seen yet", so a
				// fresh install gets the dialogue. This method reads the flag but never writes it.
				if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_SPACESHIP_INTRO", false)) {
					// Holds the localized lines in display order, fetched from the profile by key
					// suffix 1 to 5. The raw Array is passed straight to the dialogue.
					final Array actors = new Array();
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_INTRO_1"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_INTRO_2"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_INTRO_3"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_INTRO_4"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_INTRO_5"));
					// The dialogue title is the same string as the preference key checked above.
					DialogueManager.getInstance().showDialogueTitled(actors, "TUTO_SPACESHIP_INTRO");
				}
			}
			@Override
			public void createGround() {
				// The base floor is built first, then addGround adds the ceiling. addGround creates
				// a new body on every call and removes none, and every level in this pack follows
				// the same pattern.
				super.createGround();
				addGround();
			}
			@Override
			public void buildObjects () {
				// The layout mirrors around x = 240. For example, balls and gray cubes sit at 150
				// and 330 (both 90 away), walls at 135.8 and 344.2, and 2x1 cubes at 162.85715 and
				// 317.14285 (both 77.14285 away).
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(240.f, 542.5f));
				addStatic(EntityFactory.getInstance().obtainBall(150.f, 542.5f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(330.f, 542.5f));
				addStatic(EntityFactory.getInstance().obtainGrayCube2x1(173.8f, 482.5f));
				addStatic(EntityFactory.getInstance().obtainGrayCube2x1(312.1f, 482.5f));
				// 1.5707964f is π/2. It is the value passed for every quarter-turn rotation
				// argument in this file, and 3.1415927f (π) is used for half turns.
				addStatic(EntityFactory.getInstance().obtainWall(135.8f, 390.5f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainWall(344.2f, 390.5f, 1.5707964f));
				addTool(EntityFactory.getInstance().obtainRotatedTool(240.f, 406.2857f, 1.5707964f, true));
				// The only dynamic block in this level starts directly under the tool at x = 240,
				// between the two halves of the mirrored layout.
				addDynamic(EntityFactory.getInstance().obtainDynamicBlock(240.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube2x1(162.85715f, 270.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube2x1(317.14285f, 270.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(115.71429f, 210.f));
				addStatic(EntityFactory.getInstance().obtainBall(240.f, 210.f));
				addDynamic(EntityFactory.getInstance().obtainPhysicsSprite(364.2857f, 210.f));
			}
		};
		slots.add(level);
		
		// 4-2 "Upside Down 2"
		level = new Level("04-02 Upside Down 2") {
			// Follows the 04-01 pattern with the three TUTO_SPACESHIP_BLUE lines and the same key
			// used as preference and dialogue title.
			@Override
			public void onReset () {
				super.onReset();
				dischargeStarted = true;
				if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_SPACESHIP_BLUE", false)) {
					final Array actors = new Array();
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_BLUE_1"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_BLUE_2"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_BLUE_3"));
					DialogueManager.getInstance().showDialogueTitled(actors, "TUTO_SPACESHIP_BLUE");
				}
			}
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			@Override
			public void buildObjects () {
				// Across these gravity entities, pieces near the top (y 736 to 756) get -1 as
				// their last argument and the lower structures get +1. Keep that sign if an object
				// is moved between the two halves.
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(30.f, 756.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(210.f, 756.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(120.f, 558.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(30.f, 466.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(210.f, 466.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(120.f, 374.f, 0.f, 1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(120.f, 282.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(120.f, 210.f, 0.f, 1.f));
				// The only dynamic piece in this level: a 4x1 black cube turned a quarter turn,
				// standing upright at x = 300.
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(300.f, 608.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(420.f, 608.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(270.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(330.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(390.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(450.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(360.f, 394.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(270.f, 302.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(450.f, 302.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(360.f, 210.f, 0.f, 1.f));
			}
		};
		slots.add(level);
		
		// 4-3 "Inversement fictif"
		level = new Level("04-03 Inversement fictif") {
			// Same reset pattern with two TUTO_SPACESHIP_SWIPE lines.
			@Override
			public void onReset () {
				super.onReset();
				dischargeStarted = true;
				if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_SPACESHIP_SWIPE", false)) {
					final Array actors = new Array();
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_SWIPE_1"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_SWIPE_2"));
					DialogueManager.getInstance().showDialogueTitled(actors, "TUTO_SPACESHIP_SWIPE");
				}
			}
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			@Override
			public void buildObjects () {
				// Here the last argument flips from +1 for the top plasma wall and tool to -1 for
				// everything from y = 604 down to 480. The dynamic cube and the lowest bars then
				// switch again, giving alternating bands.
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(240.f, 736.f, 0.f, 1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(240.f, 670.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(150.f, 666.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(330.f, 666.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(240.f, 604.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(150.f, 542.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(210.f, 542.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(270.f, 542.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(330.f, 542.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(180.f, 480.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(300.f, 480.f, 0.f, -1.f));
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(240.f, 408.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(180.f, 346.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(300.f, 346.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(240.f, 284.f, -1.f));
			}
		};
		slots.add(level);
		
		
		// 4-4 "Magic carpet"
		level = new Level("04-04 Magic carpet") {
			// spawned gates the one-time spin in update. carpet keeps the cube created in
			// buildObjects so update can reach its body.
			protected boolean spawned = false;
			protected NoirCube4x1 carpet = null;
			@Override
			public void onReset () {
				super.onReset();
				// Same rule, with the three TUTO_SPACESHIP_RED lines. Only levels 04-01 to 04-04
				// override onReset.
				dischargeStarted = true;
				if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_SPACESHIP_RED", false)) {
					final Array actors = new Array();
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_RED_1"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_RED_2"));
					actors.add(ServiceLocator.getInstance().getProfile()
							.getString("TUTO_SPACESHIP_RED_3"));
					DialogueManager.getInstance().showDialogueTitled(actors, "TUTO_SPACESHIP_RED");
				}
			}
			// On the first update after buildObjects clears spawned, this spins the carpet once
			// and then stays idle. carpet must already be assigned by buildObjects before this
			// runs.
			@Override
			public void update (float deltaTime) {
				super.update(deltaTime);
				if (!spawned) {
					// In Box2D a negative angular impulse turns the body clockwise. The true flag
					// wakes the body, so the impulse takes effect even if it fell asleep.
					carpet.getBody().applyAngularImpulse(-0.7f, true);
					spawned = true;
				}
			}
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				// These two linked cubes share x = 580 and the same five shape numbers. One hangs
				// at the top with -1 and one sits at the bottom with +1, so they mirror across the
				// level.
				addLinked(EntityFactory.getInstance().obtainLinkedCube(580.f
						, 736.f
						, 145.f
						, 0.95f
						, 95.f
						, 0.55f
						, -1.0f));
				
				addLinked(EntityFactory.getInstance().obtainLinkedCube(580.f
						, 210.f
						, 145.f
						, 0.95f
						, 95.f
						, 0.55f
						, 1.0f));
				
				// Both last arguments are 0 here, unlike the ±1 used for the other gravity
				// entities. It is kept in a field before addDynamic so the update kick can find
				// it.
				carpet = EntityFactory.getInstance().obtainNoirCube4x1(380.f
						, 443.f
						, 0.f
						, 0.f);
				addDynamic(carpet);
				
				// This structure sits at negative x (-82 to -18). Level coordinates in this file
				// run past both sides of the 0 to 480 band, for example the spawn points at -340
				// and 820 in other levels.
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(-82.f, 466.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(-18.f, 466.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-82.f, 404.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-18.f, 404.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(-50.f, 372.f, 0.f, 1.0f));
				addTool(EntityFactory.getInstance().obtainGravityTool(-50.f, 296.f, 0.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(-50.f, 210.f, 0.f, 1.0f));
				
				// Set last, so each rebuild re-arms the single spin in update.
				spawned = false;
			}
		};
		slots.add(level);
		
		// 4-5 "Rencontre au milieu"
		level = new Level("04-05 Rencontre au milieu") {
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			@Override
			public void buildObjects () {
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(240.f, 736.f, 0.f, 0.f));
				addStatic(EntityFactory.getInstance().obtainScaledPlasmaWall(240.f, 674.f, 0.f, 0.25f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(330.f, 596.f, 3.1415927f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(330.f, 490.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainScaledPlasmaWall(240.f, 396.f, 0.f, 0.25f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(150.f, 334.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(150.f, 272.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(330.f, 334.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(330.f, 272.f, 1.0f));
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(240.f, 210.f, 0.f, 0.f));
			}
		};
		slots.add(level);
		
		// 4-6 "Meet the OVNI"
		level = new Level("04-06 Meet the OVNI") {
			// Used to limit the number of bouncing entities in this level.
			private int spawnCount = 0;
			// Chooses the kind of the next spawn and flips after each one. buildObjects leaves it
			// unchanged, so after a rebuild the first spawn is whichever kind comes next in the
			// alternation.
			private boolean alternate = false;
			
			@Override
			public void update(float deltaTime) {
				super.update(deltaTime);
				
				// Uses the inherited dischargeTimer as an accumulator. Subtracting 1.5 instead of
				// zeroing keeps leftover time. For example, a timer of 1.6 spawns once and keeps
				// 0.1, so spawns stay on a 1.5 s rhythm.
				dischargeTimer += deltaTime;
				// At most one spawn per frame. If a long frame pushes the timer past 3.0, the
				// surplus triggers spawns on the next frames. Once spawnCount reaches 30 nothing
				// more spawns and the timer just keeps growing.
				if(dischargeTimer > 1.5f && spawnCount < 30) {
					dischargeTimer -= 1.5f;
					if (alternate) {
						// Every projectile starts at (-340, 570) and is added and attached before
						// its body is pushed. The impulse (4.5, 0.7) is applied at the body
						// position rather than at an offset point.
						CubeRougeEntity entity = EntityFactory.getInstance().obtainCubeRouge(-340.f, 570.f);
						addCubeRouge(entity);
						attachTo(entity);
						entity.getBody().applyLinearImpulse(
								new Vector2(4.5f, 0.7f), 
								entity.getBody().getPosition(), true);
					} else {
						PhysicsSprite entity = EntityFactory.getInstance().obtainPhysicsSprite(-340.f, 570.f);
						addDynamic(entity);
						attachTo(entity);
						entity.getBody().applyLinearImpulse(
								new Vector2(4.5f, 0.7f), 
								entity.getBody().getPosition(), true);
					}
					// Flipping after each spawn gives red cube, sprite, red cube and so on, 30 in
					// total: 15 of each kind when the sequence starts from a sprite.
					alternate = !alternate;
					++spawnCount;
				}
			}
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();

			}
			
			@Override
			public void buildObjects () {
				addDynamic(EntityFactory.getInstance().obtainDynamicCube(450.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainScaledBlock(630.f, 270.f, 1.5707964f, 0.7f));
				addCubeRouge(EntityFactory.getInstance().obtainCubeRouge(360.f, 270.f));
				addCubeRouge(EntityFactory.getInstance().obtainCubeRouge(90.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainSpringBlock(-90.f, 210.f, 175.f, 1.5f, 175.f, 1.5f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(-90.f, 270.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(-90.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainWall(90.f, 300.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainGridBlock(0.f, 390.f));
				addTool(EntityFactory.getInstance().obtainTool(90.f, 480.f, true));
				// Restarts the spawn cap and the 1.5 s rhythm on every rebuild, so a replay gets
				// its full 30 spawns again.
				spawnCount = 0;
				dischargeTimer = 0;
			}
		};
		slots.add(level);
		
		// 4-7 "Le classique version plafond"
		level = new Level("04-07 Le classique version plafond") {
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(510.f, 736.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(570.f, 736.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(540.f, 614.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(540.f, 462.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(540.f, 340.f, 1.5707964f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(540.f, 274.f, 3.1415927f, -1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(-100.f, 272.f, 0.f, 1.f));
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(-100.f, 210.f, 3.1415927f, -1.f));
			}
		};
		slots.add(level);
		
		// 4-8 "Tete plongeante"
		level = new Level("04-08 Tete plongeante") {
			@Override
			public void createGround() {
				super.createGround();
				addGround();

			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(400.f, 736.f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(400.f, 670.f, 3.1415927f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(510.f, 272.f, 0.f, 1.f));
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicBlock(510.f, 210.f, 3.1415927f, -1.f));
				addStatic(EntityFactory.getInstance().obtainBounceCube(-70.f, 360.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(-70.f, 270.f, 0.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(-160.f, 210.f, 1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(20.f, 210.f, 1.0f));
			}
		};
		slots.add(level);
		
		// 4-9 "Twin towers"
		level = new Level("04-09 Twin towers") {
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				// gauche :
				addStatic(EntityFactory.getInstance().obtainGravityBar(-50.f, 240.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(130.f, 240.f, 1.5707964f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(40.f, 256.f, 3.1415927f, -1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(40.f, 332.f, 0.f, -1.f));
				
				// Four towers of six 2x2 cubes each, at x = -50, 130, 350 and 530. Every column
				// climbs from y = 394 to 704 in steps of 62 (394 + 5 × 62 = 704).
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 394.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 518.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 580.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 642.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(130.f, 704.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 394.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 518.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 580.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 642.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-50.f, 704.f, 1.f));
				
				//droite :
				addStatic(EntityFactory.getInstance().obtainGravityBar(350.f, 240.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(530.f, 240.f, 1.5707964f, -1.f));
				// The black cube starts between the two right towers, at their shared midpoint x =
				// 440, with -1.
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(440.f, 332.f, 0.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 394.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 518.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 580.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 642.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(530.f, 704.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 394.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 456.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 518.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 580.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 642.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(350.f, 704.f, 1.f));
			}
		};
		slots.add(level);
		
		// 4-10 "Flying Kitty"
		level = new Level("04-10 Flying Kitty") {
			// Same one-shot kick mechanism as 04-04, applied to the cube stored in kitty.
			protected boolean spawned = false;
			protected NoirCube4x1 kitty = null;
			
			@Override
			public void update (float deltaTime) {
				super.update(deltaTime);
				if (!spawned) {
					// A positive impulse turns it counterclockwise, opposite to the -0.7 spin in
					// 04-04, and a little stronger.
					kitty.getBody().applyAngularImpulse(0.9f, true);
					spawned = true;
				}
			}
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				kitty = EntityFactory.getInstance().obtainNoirCube4x1(25.f, 380.f
						, 0.f
						, 0.f);
				addDynamic(kitty);
				
				addStatic(EntityFactory.getInstance().obtainSpringBlock(-140.f, 210.f
						, 380.f
						, 3.35f
						, 30.f
						, 0.35f
						));
				
				addTool(EntityFactory.getInstance().obtainGravityTool(540.f, 288.f, 0.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(540.f, 210.f, 1.f));
				// Re-arms the kick so every rebuild spins the cube once more.
				spawned = false;
			}
		};
		slots.add(level);
		
		// 4-11 "Catapulte"
		level = new Level("04-11 Catapulte") {
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainGridBlock(60.f, 510.f));
				addStatic(EntityFactory.getInstance().obtainWall(-30.f, 420.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainBounceCube(30.f, 390.f));
				addStatic(EntityFactory.getInstance().obtainSideGrid(120.f, 420.f));
				addDynamic(EntityFactory.getInstance().obtainDynamicCube(60.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainSideGrid(-30.f, 240.f));
				addStatic(EntityFactory.getInstance().obtainSideGrid(150.f, 240.f));
				
				addStatic(EntityFactory.getInstance().obtainGridBlock(420.f, 510.f));
				addStatic(EntityFactory.getInstance().obtainSideGrid(360.f, 420.f));
				addStatic(EntityFactory.getInstance().obtainBounceCube(450.f, 390.f));
				addStatic(EntityFactory.getInstance().obtainWall(510.f, 420.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainGridBlock(420.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainGravityBlock(330.f, 240.f, 1.f));
				addTool(EntityFactory.getInstance().obtainMotorTool(490.f, 270.f, 1.5707964f, 0.1f, 0.2f, 0.3f));
				
				addStatic(EntityFactory.getInstance().obtainBall(510.f, 210.f));
			}
		};
		slots.add(level);
		
		// 4-12 "Coming from sides"
		level = new Level("04-12 Coming from sides") {
			// Toggles the x = -340 and x = 820 spawn points for single cubes. In the code below,
			// side 1 takes the x = -340 branch and side 0 the x = 820 branch, so starting from 0
			// the first single cube comes from x = 820.
			private int side = 0; // 0:gauche 1:droite
			// Counts spawn events. Steps 0 to 7 are single cubes, step 8 is a six-cube volley,
			// steps 9 and 10 are single cubes, and at 11 spawning stops. That makes 10 single
			// cubes plus 6 in the volley, 16 in all.
			private int spawnStep = 0;
			
			@Override
			public void update (float deltaTime) {
				super.update(deltaTime);
				
				// Accumulates every frame, including the volley frame and after spawning has
				// ended.
				dischargeTimer += deltaTime;
				// Checked before the timer, so the volley fires on the first update after step 7.
				// It does not wait for the timer or consume it, so the next single cube can follow
				// as soon as the timer passes 1.5.
				if(spawnStep == 8) {
					CubeRougeEntity entity0, entity1, entity2, entity3, entity4, entity5;
					//Gauche
					entity0 = EntityFactory.getInstance().obtainCubeRouge(-340.f, 330.f);
					entity1 = EntityFactory.getInstance().obtainCubeRouge(-340.f, 450.f);
					entity2 = EntityFactory.getInstance().obtainCubeRouge(-340.f, 570.f);
					//Droite
					entity3 = EntityFactory.getInstance().obtainCubeRouge(820.f, 330.f);
					entity4 = EntityFactory.getInstance().obtainCubeRouge(820.f, 450.f);
					entity5 = EntityFactory.getInstance().obtainCubeRouge(820.f, 570.f);
					
					
					addCubeRouge(entity0);
					addCubeRouge(entity1);
					addCubeRouge(entity2);
					addCubeRouge(entity3);
					addCubeRouge(entity4);
					addCubeRouge(entity5);
					
					attachTo(entity0);
					attachTo(entity1);
					attachTo(entity2);
					attachTo(entity3);
					attachTo(entity4);
					attachTo(entity5);
					
					// At each height the right cube's impulse is the exact negation of the left
					// one. For example, (3.7, -1.2) at y = 330 faces (-3.7, 1.2). Unlike single
					// cubes, the volley ignores world gravity when choosing signs.
					entity0.getBody().applyLinearImpulse(
							new Vector2(3.7f, -1.2f), 
							entity0.getBody().getPosition(), true);
					entity1.getBody().applyLinearImpulse(
							new Vector2(4.f, -1.2f), 
							entity1.getBody().getPosition(), true);
					entity2.getBody().applyLinearImpulse(
							new Vector2(3.7f, 1.2f), 
							entity2.getBody().getPosition(), true);
					entity3.getBody().applyLinearImpulse(
							new Vector2(-3.7f, 1.2f), 
							entity3.getBody().getPosition(), true);
					entity4.getBody().applyLinearImpulse(
							new Vector2(-4.f, 1.2f), 
							entity4.getBody().getPosition(), true);
					entity5.getBody().applyLinearImpulse(
							new Vector2(-3.7f, -1.2f), 
							entity5.getBody().getPosition(), true);
					
					// Moves to step 9, so the volley branch cannot run again until buildObjects
					// resets the counter.
					spawnStep++;
				}
				// Used to limit the number of bouncing entities in this level.
				else if(dischargeTimer > 1.5f && spawnStep < 11) {
					// Keeps the remainder, as in 04-06, so single cubes stay 1.5 s apart.
					dischargeTimer -= 1.5f;
					CubeRougeEntity entity;
					// Gauche
					if (side == 1) {
						entity = EntityFactory.getInstance().obtainCubeRouge(-340.f, 450.f);
						addCubeRouge(entity);
						attachTo(entity);
						// The second Vector2 value takes the opposite sign to the world
						// gravity's y. It is -1.2 when gravity.y is positive and 1.2 otherwise,
						// zero included. The first value is +4.5 from x = -340 and -4.5 from x =
						// 820, so the two streams mirror each other.
						if (Box2dManager.getInstance().getGravity().y > 0) {
							entity.getBody().applyLinearImpulse(
									new Vector2(4.5f, -1.2f), 
									entity.getBody().getPosition(), true);
						} else {
							entity.getBody().applyLinearImpulse(
									new Vector2(4.5f, 1.2f), 
									entity.getBody().getPosition(), true);
						}
					} else {
						// Mirror of the x = -340 branch: same height, horizontal impulse negated,
						// vertical sign chosen the same way.
						entity = EntityFactory.getInstance().obtainCubeRouge(820.f, 450.f);
						addCubeRouge(entity);
						attachTo(entity);
						if (Box2dManager.getInstance().getGravity().y > 0) {
							entity.getBody().applyLinearImpulse(
									new Vector2(-4.5f, -1.2f), 
									entity.getBody().getPosition(), true);
						} else {
							entity.getBody().applyLinearImpulse(
									new Vector2(-4.5f, 1.2f), 
									entity.getBody().getPosition(), true);
						}
					}
					// 1 - side flips 0 and 1, so consecutive single cubes alternate sides.
					side = 1 - side;
					
					spawnStep++;
				}
			}
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainBall(-60.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainBall(90.f, 210.f));
				
				addDynamic(EntityFactory.getInstance().obtainDynamicBlock(240.f, 210.f));
				
				addTool(EntityFactory.getInstance().obtainTool(240.f, 287.f, true));
				
				addDynamic(EntityFactory.getInstance().obtainDynamicBlock(240.f, 364.f));
				
				addStatic(EntityFactory.getInstance().obtainBall(390.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainBall(530.f, 210.f));
				
				side = 0; // 0:gauche 1:droite
				spawnStep = 0;
				// Resets the three together so a replay repeats the same sequence: first single
				// cube from x = 820, volley on the ninth spawn event, stop after step 10.
				dischargeTimer = 0;
			}
		};
		slots.add(level);
		
		// 4-13 "Descente avec rebond"
		level = new Level("04-13 Descente avec rebond") {
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainRotatedWall(420.f, 270.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainRotatedWall(600.f, 270.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(420.f, 390.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(600.f, 390.f));
				
				addStatic(EntityFactory.getInstance().obtainGridBlock(510.f, 450.f));
				addTool(EntityFactory.getInstance().obtainTool(510.f, 540.f, true));
				addStatic(EntityFactory.getInstance().obtainGridBlock(510.f, 600.f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(90.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainCornerBlock(-90.f, 210.f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(90.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainBall(-90.f, 330.f));
				addDynamic(EntityFactory.getInstance().obtainDynamicCube(0.f, 270.f));
				
				addStatic(EntityFactory.getInstance().obtainBall(240.f, 210.f));
			}
		};
		slots.add(level);
		
		// 4-14 "Flying Kitty"
		level = new Level("04-14 Flying Kitty") {
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainGravitySpringBlock(-120.f, 750.f
						, 175.f
						, 1.5f
						, 175.f
						, 1.5f
						, -1.0f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(-120.f, 630.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(60.f, 630.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(-30.f, 450.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(-30.f, 630.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(-120.f, 480.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(60.f, 480.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(-120.f, 330.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityRamp(60.f, 330.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-30.f, 210.f, 1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(-30.f, 300.f, 0.f, 1.f));
				
				
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(60.f, 750.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(420.f, 750.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(540.f, 750.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(420.f, 690.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(540.f, 690.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(480.f, 630.f, 0.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(390.f, 540.f, 1.5707964f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(570.f, 540.f, 1.5707964f, -1.f));
				
				addDynamic(EntityFactory.getInstance().obtainNoirCube4x1(480.f, 450.f, 0.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(480.f, 270.f, 0.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(420.f, 330.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(540.f, 330.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(420.f, 390.f, -1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(540.f, 390.f, -1.f));
			}
		};
		slots.add(level);
		
		// 4-15 "Annuler les inversions"
		level = new Level("04-15 Annuler les inversions") {
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainBall(-120.f, 450.f));
				addStatic(EntityFactory.getInstance().obtainGridBlock(-30.f, 390.f));
				
				addDynamic(EntityFactory.getInstance().obtainRotatedDynamicBlock(-120.f, 270.f, 1.5707964f));
				
				addStatic(EntityFactory.getInstance().obtainRotatedWall(-60.f, 270.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainSideGrid(30.f, 240.f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(0.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(60.f, 210.f));
				
				addTool(EntityFactory.getInstance().obtainTool(240.f, 406.f, true));
				
				addStatic(EntityFactory.getInstance().obtainSpringBlock(240.f, 330.f, 180.f
						, 1.35f
						, 100.f
						, 1.14f
						));
				
				addDynamic(EntityFactory.getInstance().obtainDynamicCube(240.f, 270.f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(150.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(240.f, 210.f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(330.f, 210.f));
				
				addStatic(EntityFactory.getInstance().obtainBall(600.f, 450.f));
				addStatic(EntityFactory.getInstance().obtainGridBlock(510.f, 390.f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(540.f, 330.f));
				addStatic(EntityFactory.getInstance().obtainWall(480.f, 300.f, 1.5707964f));
				
				addDynamic(EntityFactory.getInstance().obtainRotatedDynamicCube(600.f, 300.f, 1.5707964f));
				
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(540.f, 270.f));
				addStatic(EntityFactory.getInstance().obtainRotatedWall(420.f, 270.f, 1.5707964f));
				addStatic(EntityFactory.getInstance().obtainGrayCube1x1(480.f, 210.f));
				
				addDynamic(EntityFactory.getInstance().obtainDynamicBlock(570.f, 210.f));
			}
		};
		slots.add(level);
		
		// 4-16 "Levier"
		level = new Level("04-16 Levier") {
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainGravityBar(240.f, 610.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityBar(420.f, 610.f, 1.5707964f, 1.f));
				addStatic(EntityFactory.getInstance().obtainScaledPlasmaWall(330.f, 518.f, 0.f, 0.25f, 1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicCube(240.f, 426.f, 1.5707964f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(420.f, 426.f, 1.5707964f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(330.f, 448.f, 1.f));
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(330.f, 396.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainScaledPlasmaWall(330.f, 334.f, 0.f, 0.25f, 1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicCube(240.f, 240.f, 1.5707964f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(420.f, 272.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(420.f, 210.f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(8.f, 272.f, 1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicCube(8.f, 210.f, 0.f, 1.f));
				
				addTool(EntityFactory.getInstance().obtainGravityTool(100.f, 346.f, 0.f, 1.f));
				
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(100.f, 240.f, 1.5707964f, 1.f));
				
			}
		};
		slots.add(level);
		
		// 4-17 "Lancer le vert"
		level = new Level("04-17 Lancer le vert") {
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(-240.f, 210.f, 0.f, 1.f));
				
				addLinked(EntityFactory.getInstance().obtainLinkedCube(-90.f, 756.f, 100.0f, 1.5f, 45.0f, 0.35f, -1.f));
				addLinked(EntityFactory.getInstance().obtainLinkedCube(-90.f, 210.f, 100.0f, 1.5f, 45.0f, 0.35f, 1.f));
				addStatic(EntityFactory.getInstance().obtainRotatedObstacle(90.f, 330.f, 1.5707964f, 0.f));
				addStatic(EntityFactory.getInstance().obtainGravitySpringBlock(90.f, 210.f
						, 70.0f
						, 0.75f
						, 100.0f
						, 1.14f
						, 1.0f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(300.f, 210.f, 1.f));
				
				
				addCubeRouge(EntityFactory.getInstance().obtainGravityCubeRouge(540.f
						, 756.f
						, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(540.f, 664.f, 1.5707964f, -1.f));
				addTool(EntityFactory.getInstance().obtainGravityTool(540.f, 555.f, 3.1415927f, -1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicBall(540.f, 470.f, -1.f));
			}
		};
		slots.add(level);
		
		// 4-18 "Chain reaction"
		level = new Level("04-18 Chain reaction") {
			// triggered gates the one-time nudge in update. trigger holds the red cube it applies
			// to, which buildObjects must assign before the first update.
			protected boolean triggered = false;
			protected CubeRougeEntity trigger = null;
			@Override
			public void update (float deltaTime) {
				super.update(deltaTime);
				if (!triggered) {
					// A very small angular impulse compared with the 0.7 and 0.9 kicks elsewhere
					// in this file, woken with true so it still reaches the body if it is asleep.
					trigger.getBody().applyAngularImpulse(0.01f, true);
					triggered = true;
				}
			}
			
			@Override
			public void createGround() {
				super.createGround();
				addGround();
			}
			
			@Override
			public void buildObjects () {
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(-22.f, 518.f, 45.0f
								, 0.95f
								, 45.0f
								, 0.35f
								, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainPlasmaWall(-22.f, 456.f, 0.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(70.f, 394.f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(70.f, 302.f, 1.5707964f, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-114.f, 396.f, 1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(-114.f, 334.f, 45.0f
								, 0.95f
								, 45.0f
								, 0.35f
								, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(-114.f, 272.f, 1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(-114.f, 210.f, 45.0f
								, 0.95f
								, 45.0f
								, 0.35f
								, 1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicCube(-22.f, 210.f, 0.f, 1.f));
				
				addDynamic(EntityFactory.getInstance().obtainGravityDynamicCube(100.f, 210.f, 0.f, 0.0f));
				
				addCubeRouge(EntityFactory.getInstance().obtainGravityCubeRouge(190.f, 210.f, 1.f));
				
				addCubeRouge(EntityFactory.getInstance().obtainGravityCubeRouge(250.f, 210.f, 1.f));
				
				// Built with 0 as its last argument while the other red cubes get 1. It is stored
				// in the field before addCubeRouge so update can nudge it.
				trigger = EntityFactory.getInstance().
						obtainGravityCubeRouge(260.f, 380.f, 0.f);
				addCubeRouge(trigger);
				
				addStatic(EntityFactory.getInstance().obtainGravityCube1x1(300.f, 210.f, 1.f));
				
				addCubeRouge(EntityFactory.getInstance().obtainGravityCubeRouge(360.f, 210.f, 1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(520.f, 396.f, 45.0f
								, 0.95f
								, 145.0f
								, 0.85f
								, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityCube2x2(520.f, 334.f, 1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(520.f, 272.f, 45.0f
								, 0.95f
								, 45.0f
								, 0.35f
								, 1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(550.f, 210.f, 0.f, 1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(-22.f, 756.f, 145.0f
								, 1.45f
								, 145.0f
								, 1.35f
								, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(130.f, 756.f, 3.1415927f, -1.f));
				
				addStatic(EntityFactory.getInstance().obtainGravityBar(240.f, 726.f, 1.5707964f, -1.f));
				
				addTool(EntityFactory.getInstance().obtainGravityTool(240.f, 635.f, 3.1415927f, -1.f));
				
				addLinked(EntityFactory.getInstance().
						obtainLinkedCube(520.f, 756.f, 45.0f
								, 0.95f
								, 145.0f
								, 0.85f
								, -1.f));
				
				// Re-arms the nudge for each rebuild.
				triggered = false;
			}
		};
		slots.add(level);
		
	}
	
	/**
	 * Adds the backdrop actors for this stage to the screen manager's backdrop layers, including
	 * the rare touch handler.
	 */
	@Override
	public void spawn(ScreenManager screenManager) {
		SpriteActor backActor;
		
		// Add background
		BubbleBackground bb = (BubbleBackground)
				EntityFactory.getInstance().peekFirst("Space");
		// The space background is fetched with peekFirst, speed set to 0.4, and registered as an
		// updatable as well as an actor so it animates, not just draws.
		bb.setSpeed(0.4f);
		screenManager.getBackdrop().addActorToLayer(bb, LayerManager.Layer.BACKGROUND);
		screenManager.getBackdrop().addUpdatable(bb);
		
		// randomBoolean(0.005f) is true with probability 0.5 %, about once in 200 spawns.
		// touchable records which branch ran.
		if(MathUtils.randomBoolean(0.005f)) {
			// Reset before it is added, so it starts fresh on each spawn where it is chosen.
			touchHandler.reset();
			screenManager.getBackdrop().addActorToLayer(touchHandler, LayerManager.Layer.BACKGROUND);
			screenManager.getBackdrop().addUpdatable(touchHandler);
			touchable = true;
		}
		else {
			touchable = false;
		}
		
		// The cast throws ClassCastException if the pooled entity under this name is not a
		// GamePackSprite. Unlike the background above, it is added as an actor only, not as an
		// updatable.
		backActor = (GamePackSprite) EntityFactory.getInstance().peekFirst("VaisseauBack");
		// add backActor to scene
		screenManager.getBackdrop().addActorToLayer(backActor, LayerManager.Layer.BACKGROUND);
		
		// Side walls :
		LightingEaster sw = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
		// Lights are positioned first and reset afterwards. The limit actor goes on the NORMAL
		// layer, not the background.
		sw.positionLights(-240.f);
		sw.reset();
		screenManager.getBackdrop().addActorToLayer(sw, LayerManager.Layer.NORMAL);
		
		
		// Four foreground sprites come in two pairs mirrored about y = 480: grass at 170 and 790
		// (170 + 790 = 960) and floor at 190 and 770. The upper pair is rotated 180°.
		backActor = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
		// Back actor configuration
		backActor.setPosition(240.f, 170.f);
		screenManager.getBackdrop().addActorToLayer(backActor, LayerManager.Layer.FOREGROUND);
		
		backActor = (GamePackSprite) EntityFactory.getInstance().acquireFree("VaisseauSol");
		// Back actor configuration
		backActor.setPosition(240.f, 190.f);
		screenManager.getBackdrop().addActorToLayer(backActor, LayerManager.Layer.FOREGROUND);
		
		backActor = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
		// Back actor configuration
		backActor.setPosition(240.f, 790.f);
		// The 180° rotation flips the grass strip so it faces down from the top edge.
		backActor.setRotation(180.f);
		screenManager.getBackdrop().addActorToLayer(backActor, LayerManager.Layer.FOREGROUND);
		
		backActor = (GamePackSprite) EntityFactory.getInstance().acquireFree("VaisseauSol");
		// Back actor configuration
		backActor.setPosition(240.f, 770.f);
		backActor.setRotation(180.f);
		screenManager.getBackdrop().addActorToLayer(backActor, LayerManager.Layer.FOREGROUND);
	}
	
	// Static box body tagged as "ground"
	protected void addGround() {
		
		// Creates a new static body in the shared Box2D world each call. Nothing here keeps a
		// reference, so it is only reachable through the world.
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		// Centre (2.4, 7.9) in world units. With the half-extents below, the box spans x from -5.4
		// to 10.2 and y from 7.8 to 8.0.
		def.position.set(2.3999999f, 7.8999996f);
		Body body = Box2dManager.getInstance().getWorld().createBody(def);
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-widths, so the box is 15.6 wide and 0.2 thick.
		shape.setAsBox(7.7999997f, 0.099999994f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Density has no effect on a static body, which Box2D gives zero mass. Only friction and
		// restitution matter in contacts.
		fixtureDef.density = 1.f;
		fixtureDef.friction = 0.2f;
		// Box2D mixes restitution by taking the larger of the two fixtures' values, so anything
		// touching this body bounces back with at least 40 % of its normal speed.
		fixtureDef.restitution = 0.4f;
		body.createFixture(fixtureDef);
		// The plain string tag lets contact code recognise this body by comparing user data with
		// "ground".
		body.setUserData("ground");
		
		// createFixture copies the shape into the fixture, so the native PolygonShape can be freed
		// here. Without dispose, each call would leak native memory.
		shape.dispose();
	}
}
