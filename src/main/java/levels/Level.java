/*
 * Holds the state of one playable level: lists of pieces, cats and electric wires that the add
 * methods fill while a stage builds. build() runs the hooks populate, buildLayout and buildObjects
 * in that order. createGround adds the static floor body and then calls the setupPhysics hook.
 * buildFrame and buildCeiling put posts, lights and wire segments on the screen's layers and
 * record each wire, so setWiresEnabled can switch them together. The win checks read the lists,
 * applyExplosion pushes the listed bodies away from a point, and reset empties the lists and stops
 * the discharge loop.
 */
package levels;

import app.game.cats.GamePackSprite;
import app.game.cats.Lightning;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.game.cats.PlancheCat.CatState;
import app.screen.PlayerProfile;
import app.screen.ScreenManager;
import actors.EntityFactory;
import actors.LayerManager.Layer;
import actors.TimedEffectActor;
import actors.Updatable;
import app.game.pulse.PulsingCube;
import com.badlogic.gdx.audio.Sound;
import game.cuberouge.CubeRougeEntity;
import physics.Box2dManager;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.math.Vector2;
import scene.SceneActor;
import sound.SoundManager;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Iterator;

public abstract class Level implements Updatable {
	
	protected String name;
	/**
	 * Loop sound fetched once in the constructor. dischargeId holds the id of the playing
	 * instance, and -1 means no instance is playing, which reset() checks before stopping it.
	 */
	protected Sound dischargeSound = null;
	protected long dischargeId = -1;
	protected boolean dischargeStarted = false;
	protected float dischargeTimer = 0;
	
	
	public Level(String title) {
		name = title;
		
		// The lists are created first so that the add calls and reset() never find them null.
		ropes = new Array();
		planks = new Array();
		plates = new Array();
		boxes = new Array();
		zombies = new Array();
		enemies = new Array();
		traps = new Array();
		wires = new Array();
		props = new Array();
		
		// The sound comes from the shared AssetManager through SoundManager, so loadSounds must
		// have run and loading must have finished before any Level is constructed.
		dischargeSound = SoundManager.getInstance().getSound("static_discharge_loop");
	}
	
	
	/**
	 * Calls the three hooks in a fixed order, populate, then buildLayout, then buildObjects; each
	 * is empty unless a subclass overrides it.
	 */
	public void build() {
		populate();
		buildLayout();
		buildObjects();
	}


	/** The stages place their pieces under these names; build() runs them. */
	public void populate() {
	}


	public void buildLayout() {
	}


	public void buildObjects() {
	}
	
	
	/**
	 * Empty hook for subclasses; reset() does not call it.
	 */
	public void onReset() {
		;
	}


	/** The cave stage adds its ceiling under this name, after the floor; createGround() runs it. */
	public void setupPhysics() {
	}

	
	/**
	 * Returns false only when zombie mode is on in the player profile and at least one listed cat
	 * is still in the ZOMBIE state. With zombie mode off, or with an empty list, it returns true
	 * without looking at the cats.
	 */
	public boolean hasNoZombies() {
		if(PlayerProfile.getInstance().isZombieModeOn()) {
			for (Iterator iterator = zombies.iterator(); iterator.hasNext();) {
				PlancheCat zombie = (PlancheCat) iterator.next();
				
				if(zombie.getState() == CatState.ZOMBIE) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	
	/**
	 * Level is Updatable but does nothing per frame unless a subclass overrides this.
	 */
	@Override
	public void update(float delta) {
		;
	}
	
	
	/**
	 * Raw Arrays hold the pieces as Object, so every reader casts on read. The getters hand out
	 * these same lists, not copies.
	 */
	protected Array ropes;
	protected Array planks;
	protected Array plates;
	protected Array boxes;
	protected Array zombies;
	protected Array enemies;
	protected Array traps;
	protected Array wires;
	protected Array props;
	
	
	/**
	 * The add methods only store the piece in its list; they do not attach it to the screen or to
	 * the physics world.
	 */
	public void addRope(PhysicsSprite rope) {
		ropes.add(rope);
	}
	
	
	public void addEnemy(PlancheCat cat) {
		enemies.add(cat);
	}
	
	
	public void addZombie(PlancheCat cat) {
		zombies.add(cat);
	}
	
	
	public void addPlank(PhysicsSprite plank) {
		planks.add(plank);
	}
	
	
	public void addPlate(PulsingCube plate) {
		plates.add(plate);
	}
	
	
	public void addBox(CubeRougeEntity box) {
		boxes.add(box);
	}


	// The add methods under the names the stages call them.
	public void addArmyKitty(PlancheCat cat) { addEnemy(cat); }
	public void addVIP(PlancheCat cat) { addZombie(cat); }
	public void addTool(PlancheCat cat) { addZombie(cat); }
	public void addCubeRouge(CubeRougeEntity box) { addBox(box); }
	public void addStatic(PhysicsSprite rope) { addRope(rope); }
	public void add(PhysicsSprite rope) { addRope(rope); }
	public void add(CubeRougeEntity box) { addBox(box); }
	public void addDynamic(PhysicsSprite plank) { addPlank(plank); }
	public void addPanel(PhysicsSprite plank) { addPlank(plank); }
	public void addLinked(PulsingCube plate) { addPlate(plate); }
	
	
	/**
	 * Pushes a sprite's body away from the point (from_x, from_y), with a strength that falls with
	 * the square of the distance. Each axis is the unit direction times power times 100 over the
	 * distance squared, clamped to plus or minus max, then multiplied by 4. Example: the sprite is
	 * 30 right and 40 above the point, power 100, max 10. The distance is 50 and the factor 25, so
	 * the forces are 2.4 and 3.2, applied as (9.6, 12.8).
	 */
	protected void applyForce(float from_x, float from_y, PhysicsSprite sprite, float power, float max) {
		float path = (float)Math.sqrt( (sprite.getX()-from_x) * (sprite.getX()-from_x) + (sprite.getY()-from_y) * (sprite.getY()-from_y) );
		float factor = (path * path) / 100f;
		
		//slow down factor applied depending on distance
		float forceX = ((sprite.getX()-from_x)/path) * power / factor;
		float forceY = ((sprite.getY()-from_y)/path) * power / factor;
		
		// Each axis is clamped on its own, so a clamped push can point in a different direction
		// from the line to the blast.
		if (forceX > max) {
            forceX = max;
		} else if(forceX < -max) {
            forceX = -max;
        }
		
		if (forceY > max) {
            forceY = max;
		} else if(forceY < -max) {
            forceY = -max;
        }
		
		//throwback effect
		sprite.getBody().applyForce(
						new Vector2(forceX * 4, forceY * 4),
						sprite.getBody().getWorldCenter(), true
				);
	}
	
	
	/**
	 * True when no listed enemy is still in the NORMAL state, including when the list is empty; a
	 * cat in any other state counts as gone.
	 */
	public boolean noEnemiesAlive() {
		for (Iterator iterator = enemies.iterator(); iterator.hasNext();) {
			PlancheCat cat = (PlancheCat) iterator.next();
			
			if(cat.getState() == CatState.NORMAL) {
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Empties the piece and wire lists but leaves traps and props as they are; bodies and screen
	 * actors are not touched here. The sound id is stopped and set back to -1, so a second reset
	 * does not stop it again.
	 */
	public void reset() {
		ropes.clear();
		planks.clear();
		plates.clear();
		boxes.clear();
		zombies.clear();
		enemies.clear();
		wires.clear();
		
		if(dischargeId != -1) {
			dischargeSound.stop(dischargeId);
			dischargeId = -1;
		}
	}
	
	
	/**
	 * Makes one static Box2D body in the shared world. setAsBox takes half extents, so the floor
	 * is 15.6 wide and 0.2 thick, centred at (2.4, 1.7) in world units.
	 */
	public void createGround() {
		BodyDef groundBodyDef = new BodyDef();
		
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		
		groundBodyDef.position.set(2.3999999f, 1.6999999f);
		
		Body groundBody = Box2dManager.getInstance().getWorld().createBody(groundBodyDef); 
		PolygonShape groundBox = new PolygonShape();
		groundBox.setAsBox(7.7999997f, 0.099999994f);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = groundBox;
		fixtureDef.density = 1.0f;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.4f;
		
		groundBody.createFixture(fixtureDef);
		groundBody.setUserData("ground");
		 
		// Box2D copies the shape into the fixture, so the shape can be disposed right after
		// createFixture.
		groundBox.dispose();

		// setupPhysics runs only after the floor body exists, so a subclass can add bodies next to
		// it.
		setupPhysics();
	}
	
	
	/**
	 * Switches every recorded wire on or off; turning them off also stops each wire's sound.
	 */
	public void setWiresEnabled(boolean activate) {
		for (Iterator iterator = wires.iterator(); iterator.hasNext();) {
			Lightning wire = (Lightning) iterator.next();
			wire.setEnabled(activate);
			
			if(!activate) {
				wire.stopSound();
			}
		}
	}
	
	
	/**
	 * Returns the live list, so any change the caller makes shows up in the level's own checks.
	 */
	public Array<PlancheCat> getEnemies() {
		return enemies;
	}


	public Array<PhysicsSprite> getRopes() {
		return ropes;
	}
	
	
	public Array<PlancheCat> getZombies() {
		return zombies;
	}


	public Array<Lightning> getWires() {
		return wires;
	}


	public String getName() {
		return name;
	}
	
	
	public Array<PhysicsSprite> getPlanks() {
		return planks;
	}

	
	public Array<PulsingCube> getPlates() {
		return plates;
	}
	
	
	public Array<CubeRougeEntity> getBoxes() {
		return boxes;
	}
	
	
	/**
	 * Places six floor posts, each with a light, then seven wire segments, and records every wire
	 * in wires. Post i sits at x = -400 + 250i, so x runs -400, -150, 100, 350, 600, 850 at y 200,
	 * and its light sits 2 left of and 18 above the post. The first start argument grows by 0.1
	 * per post, from 1.0 to 1.5.
	 */
	public void buildFrame(ScreenManager screen, boolean withCeiling) {
		for(int i=0; i<6; i++) {
			//poteaux
			GamePackSprite pilon = (GamePackSprite)
					EntityFactory.getInstance().acquireFree("Poteau");

			pilon.setPosition(-400 + 250*i, 200);
			screen.getLayers().addActorToLayer(pilon, Layer.NORMAL);

			TimedEffectActor light = (TimedEffectActor)
					EntityFactory.getInstance().acquireFree("Lumiere");

			light.setPosition(-400-2+250*i, 200+18);
			screen.getLayers().addActorToLayer(light, Layer.NORMAL);
			screen.getLayers().addUpdatable(light);
			light.start(1 + 0.1f*i, true);
		}

		Lightning lightning = null;

		// Seven segments at y 440, each 226 long with gaps of 24, spanning x -638 to 1088. Each is
		// put on the NORMAL layer, registered for updates and added to wires.
		lightning = EntityFactory.getInstance().obtainLightningGround(-638, 440, -412, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(-388, 440, -162, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(-138, 440, 88, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(112, 440, 338, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(362, 440, 588, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(612, 440, 838, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(862, 440, 1088, 440);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);
		
		// With the ceiling, one call adds fourteen segments to wires; calling buildFrame again
		// adds more without removing the old ones.
		if(withCeiling) {
			buildCeiling(screen);
		}
	}
	
	
	/**
	 * Can be called on its own; it adds seven more wires to the same list that setWiresEnabled
	 * walks.
	 */
	public void buildCeiling(ScreenManager screen) {
		// Mirror of the floor posts: same x values at y 760, turned 180 degrees, with each light 18
		// below its post.
		for(int i=0; i<6; i++) {
			//poteaux
			GamePackSprite pilon = (GamePackSprite)
					EntityFactory.getInstance().acquireFree("Poteau");

			pilon.setPosition(-400 + 250*i, 760);
			pilon.setRotation(180);
			
			screen.getLayers().addActorToLayer(pilon, Layer.NORMAL);

			TimedEffectActor light = (TimedEffectActor)
					EntityFactory.getInstance().acquireFree("Lumiere");

			light.setPosition(-400-2+250*i, 760-18);
			screen.getLayers().addActorToLayer(light, Layer.NORMAL);
			screen.getLayers().addUpdatable(light);
			light.start(1 + 0.1f*i, true);
		}

		Lightning lightning = null;

		// Same seven segments as the floor row, at y 840 - 960 = -120.
		lightning = EntityFactory.getInstance().obtainLightningGround(-638, 840-960, -412, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(-388, 840-960, -162, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(-138, 840-960, 88, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(112, 840-960, 338, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(362, 840-960, 588, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(612, 840-960, 838, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);

		lightning = EntityFactory.getInstance().obtainLightningGround(862, 840-960, 1088, 840-960);
		lightning.setSparkRadius(8);
		screen.getLayers().addActorToLayer(lightning, Layer.NORMAL);
		screen.getLayers().addUpdatable(lightning);
		wires.add(lightning);
	}
	
	
	public boolean allRopesCleared() {
		for (Iterator iterator = ropes.iterator(); iterator.hasNext();) {
			PhysicsSprite i = (PhysicsSprite) iterator.next();
			
			// A rope counts as cleared once it is a sensor (off the screen); removed ropes have left the
			// list, and an empty list gives true.
			if(!i.isSensor()) {
				return false;
			}
		}
		
		return true;
	}


	/**
	 * Calls applyForce from the blast point for every listed piece. Ropes, planks, plates and
	 * boxes use power and maxForce, while zombie and enemy cats use animalPower and maxPower, so
	 * cats can be pushed at a different strength from objects. Wires, traps and props are not
	 * pushed.
	 */
	public void applyExplosion(float originX, float originY,
							  	float power, float maxForce,
							  	float animalPower, float maxPower) {
		
		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = ropes.iterator(); iterator.hasNext();) {
			PhysicsSprite i = (PhysicsSprite) iterator.next();

			applyForce(originX, originY, i, power, maxForce);
		}

		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = planks.iterator(); iterator.hasNext();) {
			PhysicsSprite i = (PhysicsSprite) iterator.next();

			applyForce(originX, originY, i, power, maxForce);
		}

		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = plates.iterator(); iterator.hasNext();) {
			SceneActor i = (SceneActor) iterator.next();

			applyForce(originX, originY, i, power, maxForce);
		}

		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = boxes.iterator(); iterator.hasNext();) {
			PhysicsSprite i = (PhysicsSprite) iterator.next();

			applyForce(originX, originY, i, power, maxForce);
		}

		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = zombies.iterator(); iterator.hasNext();) {
			SceneActor i = (SceneActor) iterator.next();

			applyForce(originX, originY, i, animalPower, maxPower);
		}

		//applique un effet dbox2d en fct de la distance
		for (Iterator iterator = enemies.iterator(); iterator.hasNext();) {
			SceneActor i = (SceneActor) iterator.next();

			applyForce(originX, originY, i, animalPower, maxPower);
		}
	}


	/**
	 * Destroys the rope's body in the world first, then removes the rope from the list by
	 * identity, not by equals. Box2D does not allow destroying bodies while the world is stepping,
	 * so call this outside a step. The method is synchronized on the level.
	 */
	public synchronized void removeRope(PhysicsSprite rope) {
		Box2dManager.getInstance().getWorld().destroyBody(rope.getBody());
		ropes.removeValue(rope, true);
	}
}
