/*
 * Builds one stage of eighteen puzzle levels and sets up the scenery drawn behind and in front of
 * them. build() empties the inherited slots list and fills it with anonymous Level subclasses, in
 * order 04-01 to 04-18. Each level places its pieces through the EntityFactory singleton in
 * buildLayout(). In createGround(), each level adds this class's extra static Box2D bar after the
 * base ground. spawn() attaches background, boundary and foreground actors to the screen manager's
 * backdrop, and on rare spawns the touch handler too.
 */
package levels;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager.Layer;
import actors.SpriteActor;
import app.game.cats.BubbleBackground;
import app.game.cats.GamePackSprite;
import app.screen.ScreenManager;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import physics.Box2dManager;
import level.LightingEaster;
import com.badlogic.gdx.math.MathUtils;

/**
 * slots, touchHandler, touchable, hasCeiling, music and volume are all inherited from StageElement
 * and none is declared here, so their types and lifetimes come from that class.
 */
public class SpaceInvaderLevel3 extends StageElement{

	/**
	 * Each construction creates its own Music object from the internal asset, so two instances of
	 * this stage hold two separate Music objects.
	 */
	public SpaceInvaderLevel3(final ScreenManager screenManager){
		super("Space invader",screenManager);
		
		// This stage pairs the flag with the extra static bar that every level adds through the
		// createGround() at the bottom of this class.
		this.hasCeiling = true;
		this.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/space.mp3"));
		// The Music object and the volume field are both set to 0.2, on libGDX's 0 to 1 volume
		// scale. Keep the two equal when changing one, so any code that reapplies the stored
		// volume does not jump to a different level.
		this.music.setVolume(0.2f);
		this.volume = 0.2f;
		
	}
	
	/**
	 * build() replaces the stage's whole level list. The single local variable is reassigned for
	 * each new anonymous Level, and each one is appended at once, so the local ends up holding
	 * only the last entry.
	 */
	@Override
	protected void build(){
		
		Level level;
		
		// Clearing first means a repeated build() still yields eighteen entries rather than
		// growing the list. The add order below is the slot order, so slot 0 is 04-01 and slot 17
		// is 04-18.
		slots.clear();
		// The title is concatenated left to right: "0" + 4 gives "04", then "-" is added, then "0"
		// + 1 gives "01". The title therefore starts "04-01" followed by the level's own text.
		level = new Level("0" + 4 + "-" + "0" + 1 + " Inversion vert pour ejection"){

			// Every level in this stage repeats this same override. super.createGround() runs
			// first, so the base level's ground exists before this stage's bar is added.
			@Override
			public void createGround(){
				
				super.createGround();
				// The qualified SpaceInvaderLevel3.this is required here. Inside this anonymous
				// Level, an unqualified createGround() would resolve to this override itself and
				// recurse until the stack overflows.
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			// Each line asks the factory singleton for a piece at an absolute x, y position and
			// passes it to one of the Level add methods. Moving a piece therefore only needs its
			// own numbers changed.
			@Override
			public void buildLayout(){
				
				this.addPlank(	EntityFactory.getInstance().createPlank(-120,	210,	0,	1));
				
				// 1.5707964f is π/2 rounded to float and 3.1415927f is π; across this stage they
				// appear wherever a piece is given a quarter-turn or half-turn angle instead of 0.
				this.addRope(	EntityFactory.getInstance().createLongBar(170,	636,	1.5707964f,	-1));
				this.addZombie(		EntityFactory.getInstance().createZombie(170,	490,	0,	1));
				this.addRope(	EntityFactory.getInstance().createLongBar(170,	300,	1.5707964f,	1));
				
				this.addRope(	EntityFactory.getInstance().createPedestal(460,	756,	-1));
				// createMovingPlatform takes seven arguments. The same middle values (100, 1, 100,
				// 1.14f) reappear in 04-06, while 04-04 passes (200, 1.15f, 100, 0.85f).
				this.addRope(	EntityFactory.getInstance().createMovingPlatform(580,	756,	100,	1,	100,	1.14f,	-1));
				
				// These three bars step down by 122 each: 644, then 644 − 122 = 522, then 522 −
				// 122 = 400. The ramp then sits at 308, below the lowest bar.
				this.addRope(	EntityFactory.getInstance().createBar(580,	644,	1.5707964f,	-1));
				this.addRope(	EntityFactory.getInstance().createBar(580,	522,	1.5707964f,	-1));
				this.addRope(	EntityFactory.getInstance().createBar(580,	400,	1.5707964f,	-1));
				this.addRope(	EntityFactory.getInstance().createRamp(580,	308,	-1));
				
			}
			
		};
		slots.add(level);
		
		// 04-02 is laid out in two tiers. Pieces in the top row at y 736–756 pass -1 as the last
		// argument, and pieces standing on the bottom row at y 210 pass 1. The tilted planks pass
		// 0, 0.
		level = new Level("0" + 4 + "-" + "0" + 2 + " Double bascule et inversion"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(	EntityFactory.getInstance().createPost(-60,	736,	-1));
				this.addPlank(	EntityFactory.getInstance().createTiltedPlank(160,	756,	0,	0));
				this.addRope(	EntityFactory.getInstance().createBar(330,	736,	0,	-1));
				
				this.addRope(	EntityFactory.getInstance().createPost(510,	736,	-1));
				
				this.addRope(	EntityFactory.getInstance().createPost(570,	736,	-1));
				
				this.addRope(	EntityFactory.getInstance().createLongBar(540,	584,	1.5707964f,	-1));
				// This zombie at angle π with -1 sits under the top tier. It pairs with the zombie
				// at (-60, 536) with angle 0 and 1, which stands over the bottom tier.
				this.addZombie(		EntityFactory.getInstance().createZombie(540,	420,	3.1415927f,	-1));
				
				this.addZombie(		EntityFactory.getInstance().createZombie(-60,	536,	0,	1));
				this.addRope(	EntityFactory.getInstance().createLongBar(-60,	362,	1.5707964f,	1));
				
				this.addRope(	EntityFactory.getInstance().createPost(-90,	210,	1));
				this.addRope(	EntityFactory.getInstance().createPost(-30,	210,	1));
				
				this.addPlank(	EntityFactory.getInstance().createTiltedPlank(330,	210,	0,	0));
				
				this.addRope(	EntityFactory.getInstance().createRamp(540,	210,	1));
				
			}
			
		};
		slots.add(level);
		
		// 04-03 uses factory calls that take only a position. The one exception is the rotated
		// zombie, which also takes an angle and a boolean.
		level = new Level("0" + 4 + "-" + "0" + 3 + " Glissade inverted"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){

				this.addPlank(EntityFactory.getInstance().createSmallPlank(350,		570));
				this.addBox(EntityFactory.getInstance().createBox(130,				570));
				this.addRope(EntityFactory.getInstance().createPlatform(240,			510));
				
				this.addRope(EntityFactory.getInstance().createBlock(150,			450));
				this.addBox(EntityFactory.getInstance().createBox(330,				450));
				// createRotatedZombie receives π/2 here. In 04-08 the two towers pass -π/2 and
				// π/2, so the two zombies there are turned opposite ways.
				this.addZombie(EntityFactory.getInstance().createRotatedZombie(170,				390,	1.5707964f,true));
				this.addRope(EntityFactory.getInstance().createRoof(330,				390));
				
				this.addRope(EntityFactory.getInstance().createBlock(150,			330));
				
				this.addBox(EntityFactory.getInstance().createBox(330,				330));
				this.addRope(EntityFactory.getInstance().createSmallBlock(240,			330));
				this.addRope(EntityFactory.getInstance().createSmallBlock(180,		270));
				this.addRope(EntityFactory.getInstance().createSmallBlock(300,				270));
				this.addBox(EntityFactory.getInstance().createBox(180,		210));
				this.addPlank(EntityFactory.getInstance().createSmallPlank(300,				210));
				
			}
			
		};
		slots.add(level);
		
		// 04-04 repeats a 62-unit row step. The bars and boxes at x 160 sit at y 210, 272, 334,
		// 396, 458 and 520, each 62 above the last (e.g. 458 − 396 = 62).
		level = new Level("0" + 4 + "-" + "0" + 4 + " Elevateur"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(	EntityFactory.getInstance().createMovingPlatform(-120,	694,	200,	1.15f,	100,	0.85f,	1));
				this.addPlank(	EntityFactory.getInstance().createPlank(-120,	542,	1.5707964f,	1));
				this.addPlank(	EntityFactory.getInstance().createPlank(-120,	300,	1.5707964f,	1));
				
				this.addRope(	EntityFactory.getInstance().createPost(-60,	694,	1));
				this.addRope(	EntityFactory.getInstance().createLongBar(-60,	542,	1.5707964f,	1));
				this.addRope(	EntityFactory.getInstance().createLongBar(-60,	300,	1.5707964f,	1));
				
				this.addZombie(		EntityFactory.getInstance().createZombie(160,	616,	0,	1));
				
				this.addRope(	EntityFactory.getInstance().createLongBar(160,	520,	0,	1));
				
				this.addRope(	EntityFactory.getInstance().createBar(65,	458,	0,	-1));
				this.addRope(	EntityFactory.getInstance().createBar(255,	458,	0,	-1));
				
				this.addRope(	EntityFactory.getInstance().createMediumBar(160,	396,	0,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(160,	334,	1));
				this.addRope(	EntityFactory.getInstance().createMediumBar(160,	272,	0,	1));
				this.addRope(	EntityFactory.getInstance().createLongBar(160,	210,	0,	-1));
				
				// The right-hand structure hangs two post-and-bar rows from the plank at y 736, at
				// 674 and 612. Each row is 62 below the one above it.
				this.addPlank(	EntityFactory.getInstance().createPlank(500,	736,	0,	1));
				this.addRope(	EntityFactory.getInstance().createPost(410,	674,	-1));
				this.addRope(	EntityFactory.getInstance().createPost(590,	674,	-1));
				this.addRope(	EntityFactory.getInstance().createBar(500,	674,	0,	-1));
				this.addRope(	EntityFactory.getInstance().createPost(410,	612,	-1));
				this.addRope(	EntityFactory.getInstance().createPost(590,	612,	-1));
				this.addRope(	EntityFactory.getInstance().createBar(500,	612,	0,	-1));
				// These nine facing boxes form a 3 by 3 grid at x 410, 500 and 590 and y 210, 272
				// and 334, using the same 62-unit row step.
				this.addBox(	EntityFactory.getInstance().createFacingBox(410,	334,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(410,	272,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(410,	210,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(500,	334,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(500,	272,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(500,	210,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(590,	334,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(590,	272,	1));
				this.addBox(	EntityFactory.getInstance().createFacingBox(590,	210,	1));
				
				// createGiantBar is called only in this level, so a change to that factory method
				// affects 04-04 alone among these levels.
				this.addRope(	EntityFactory.getInstance().createGiantBar(690,	450,	1.5707964f,	1));
				this.addRope(	EntityFactory.getInstance().createGiantBar(690,	270,	1.5707964f,	1));
				
			}
			
		};
		slots.add(level);
		
		// 04-05 mirrors each pair of pieces about x = 240: -30 with 510, 60 with 420, and 150 with
		// 330, each pair summing to 480. The beam, slab and stone block at x 240 lie on the axis
		// itself.
		level = new Level("0" + 4 + "-" + "0" + 5 + " Double plafond"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(	EntityFactory.getInstance().createPlatform(420,	570));
				this.addRope(	EntityFactory.getInstance().createPlatform(60,	570));
				
				this.addRope(	EntityFactory.getInstance().createBeam(-30,	720,	1.5707964f));
				this.addRope(	EntityFactory.getInstance().createBeam(510,	720,	1.5707964f));
				
				this.addRope(	EntityFactory.getInstance().createBeam(-30,	360,	1.5707964f));
				this.addRope(	EntityFactory.getInstance().createBeam(510,	360,	1.5707964f));
				
				this.addRope(	EntityFactory.getInstance().createBeam(-30,	240,	1.5707964f));
				this.addRope(	EntityFactory.getInstance().createBeam(510,	240,	1.5707964f));
				
				this.addRope(	EntityFactory.getInstance().createBlock(-30,	630));
				this.addRope(	EntityFactory.getInstance().createBlock(510,	630));
				
				this.addRope(	EntityFactory.getInstance().createBlock(-30,	510));
				this.addRope(	EntityFactory.getInstance().createBlock(510,	510));
				
				this.addBox(	EntityFactory.getInstance().createBox(-30,	450));
				this.addBox(	EntityFactory.getInstance().createBox(510,	450));
				
				this.addRope(	EntityFactory.getInstance().createBeam(150,	480,	1.5707964f));
				this.addRope(	EntityFactory.getInstance().createBeam(330,	480,	1.5707964f));
				
				this.addRope(	EntityFactory.getInstance().createBeam(240,	300,	1.5707964f));
				
				this.addRope(	EntityFactory.getInstance().createStoneSlab(240,	390));
				
				this.addRope(	EntityFactory.getInstance().createStoneBlock(240,	210));
				
				// Both standing zombies start at y 660, between the beams at y 720 and the
				// platforms at 570 on their sides of the axis.
				this.addZombie(		EntityFactory.getInstance().createStandingZombie(150,	660,	true));
				this.addZombie(		EntityFactory.getInstance().createStandingZombie(330,	660,	true));
				
				this.addPlank(	EntityFactory.getInstance().createWidePlank(60,	210));
				this.addPlank(	EntityFactory.getInstance().createWidePlank(420,	210));
	
			}
			
		};
		slots.add(level);
		
		// In 04-06 the ball at x -120 rests between pedestals at -155 and -85, 35 units to either
		// side. Its y of 333 is above their 272.
		level = new Level("0" + 4 + "-" + "0" + 6 + " Billard"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(EntityFactory.getInstance().createBall(-120,	333));
				
				this.addRope(EntityFactory.getInstance().createPedestal(-155,	272,	1));
				this.addRope(EntityFactory.getInstance().createPedestal(-85,	272,	1));
				this.addRope(EntityFactory.getInstance().createSteelBar(-180,	210, 0,	1));
				
				this.addRope(EntityFactory.getInstance().createPedestal(-90, 210,	1));
				// This moving platform uses the same middle arguments as the one in 04-01, but
				// passes 1 instead of -1 as its last argument.
				this.addRope(EntityFactory.getInstance().createMovingPlatform(-30,	210, 100, 1, 100, 1.14f, 1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(90,	210,	0,	1));
				this.addRope(EntityFactory.getInstance().createBar(210,	210,	0, 1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(390,	210,	0,	1));
				this.addRope(EntityFactory.getInstance().createGlassBar(600,	210,	0,	1));
				
				this.addPlank(EntityFactory.getInstance().createTiltedPlank(120,	272,	0,	1));
				
				this.addZombie(EntityFactory.getInstance().createZombie(240,	405,	0,	1));
				
				this.addRope(EntityFactory.getInstance().createSteelBar(240,	302,	1.5707964f,	1));
				
				// The two flags share every argument except x. Each stands 62 above a pedestal at
				// the same x (334 − 272 = 62), added at the end of this method.
				this.addPlate(EntityFactory.getInstance().createFlag(519,	334, 15, 0.2f, 150, 1.5f, 1));
				this.addPlate(EntityFactory.getInstance().createFlag(600,	334, 15, 0.2f, 150, 1.5f, 1));
				
				this.addRope(EntityFactory.getInstance().createPedestal(519,	272,	1));
				this.addRope(EntityFactory.getInstance().createPedestal(600,	272,	1));
				
			}
			
		};
		slots.add(level);
		
		// 04-07 mixes plain pieces with stone pieces. The stone beam and blocks at x 390 and 570
		// carry the stone slab at y 570.
		level = new Level("0" + 4 + "-" + "0" + 7 + " Inversion explosive"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){

				this.addRope(EntityFactory.getInstance().createPlatform(240,			210));
				this.addRope(EntityFactory.getInstance().createPlatform(240,			360));
				this.addZombie(EntityFactory.getInstance().createStandingZombie(240,			300, true));
				this.addRope(EntityFactory.getInstance().createBlock(390,			210));
				this.addRope(EntityFactory.getInstance().createBlock(570,			210));
				this.addRope(EntityFactory.getInstance().createLongBeam(390,			330,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(570,			390));
				this.addPlank(EntityFactory.getInstance().createThickPlank(480,			450));
				this.addRope(EntityFactory.getInstance().createPlatform(0,		390));
				this.addRope(EntityFactory.getInstance().createBeam(-90,			300,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(90,			330));
				this.addRope(EntityFactory.getInstance().createBlock(-90,			210));
				this.addRope(EntityFactory.getInstance().createRoof(90,			270));
				this.addRope(EntityFactory.getInstance().createStoneBeam(570,			300,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createStoneBlock(570,			510));
				this.addRope(EntityFactory.getInstance().createStoneBlock(390,			510));
				this.addRope(EntityFactory.getInstance().createStoneSlab(480,			570));
				this.addRope(EntityFactory.getInstance().createStoneBlock(90,			450));
				this.addRope(EntityFactory.getInstance().createStoneSlab(0,			510));
				
				// The two banners differ only in position. Their last four arguments (55, 0.55f,
				// 145, 1.45f) are identical.
				this.addPlate(EntityFactory.getInstance().createBanner(90,		210, 55, 0.55f, 145,	1.45f));
				this.addPlate(EntityFactory.getInstance().createBanner(-90,		450, 55, 0.55f, 145,	1.45f));
				
			}
			
		};
		slots.add(level);
		
		// 04-08 builds two towers at x 75 and 405 that mirror about x = 240: 75 + 405 = 480, and
		// likewise small blocks at 105 and 375 and wedges at 90 and 390. Their zombies are turned
		// -π/2 and π/2, and a central stack sits at x 240.
		level = new Level("0" + 4 + "-" + "0" + 8 + " Triple pont avec le plafond"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// The short planks at -45 and 525 also sum to 480, keeping the outer pieces
				// symmetric about the same axis as the towers.
				this.addPlank(EntityFactory.getInstance().createShortPlank(-45,	210));
				
				this.addBox(EntityFactory.getInstance().createBox(75,	720));
				this.addRope(EntityFactory.getInstance().createBeam(75,	660,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createSmallBlock(105,	570));
				this.addRope(EntityFactory.getInstance().createLongBeam(75,	450,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createWedge(90,	330));
				this.addZombie(EntityFactory.getInstance().createRotatedZombie(75,	270,	-1.5707964f,true));
				this.addRope(EntityFactory.getInstance().createBlock(75,	210));
				
				this.addBox(EntityFactory.getInstance().createBox(405,	720));
				this.addRope(EntityFactory.getInstance().createBeam(405,	660,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createSmallBlock(375,	570));
				this.addRope(EntityFactory.getInstance().createLongBeam(405,	450,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createWedge(390,	330));
				this.addZombie(EntityFactory.getInstance().createRotatedZombie(405,	270, 1.5707964f, true));
				this.addRope(EntityFactory.getInstance().createBlock(405,	210));
				this.addPlank(EntityFactory.getInstance().createShortPlank(525,	210));
				
				// The central stack rises from the block at y 210 to boxes at 690. Two flags at y
				// 270 and 690 share identical arguments apart from their y.
				this.addBox(EntityFactory.getInstance().createBox(150,	690));
				this.addPlate(EntityFactory.getInstance().createFlag(240,	690, 15, 0.2f, 150, 1.5f, 1));
				this.addBox(EntityFactory.getInstance().createBox(330,	690));
				this.addRope(EntityFactory.getInstance().createPlatform(240,	630));
				this.addRope(EntityFactory.getInstance().createBlock(240,	570));
				this.addBox(EntityFactory.getInstance().createBox(240,	510));
				this.addRope(EntityFactory.getInstance().createPlatform(240,	450));
				this.addRope(EntityFactory.getInstance().createBlock(150,	390));
				this.addRope(EntityFactory.getInstance().createBeam(240,	360,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(330,	390));
				this.addPlate(EntityFactory.getInstance().createFlag(240,	270, 15, 0.2f, 150, 1.5f, 1));
				this.addRope(EntityFactory.getInstance().createBlock(240,	210));
				
			}
			
		};
		slots.add(level);
		
		// In 04-09 most pairs mirror about x = 240: 30 with 450, 60 with 420, 150 with 330, 180
		// with 300 and -120 with 600. The long bars at x 240 sit on the axis.
		level = new Level("0" + 4 + "-" + "0" + 9 + " Grosse structure new 2"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// The base bar at y 210 passes -1, while the bars resting above it pass 1. The
				// long bar at (240, 450), added last, also passes -1.
				this.addRope(EntityFactory.getInstance().createBar(240,	210,	0,	-1));
				this.addRope(EntityFactory.getInstance().createBar(300,	270,	0,	1));
				this.addRope(EntityFactory.getInstance().createBar(180,	270,	0,	1));
				this.addRope(EntityFactory.getInstance().createBar(60,	450,	0,	1));
				this.addRope(EntityFactory.getInstance().createBar(420,	450,	0,	1));
				this.addRope(EntityFactory.getInstance().createLongBar(240,	330,	0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(30,	210,	-1));
				this.addRope(EntityFactory.getInstance().createPost(450,	210,	-1));
				
				this.addRope(EntityFactory.getInstance().createPost(150,	390,	1));
				this.addRope(EntityFactory.getInstance().createPost(330,	390,	1));
				this.addRope(EntityFactory.getInstance().createLongBar(240,	510,	0,	1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(90,	570,	0,	1));
				this.addRope(EntityFactory.getInstance().createMediumBar(390,	570,	0,	1));
				
				this.addZombie(EntityFactory.getInstance().createZombie(440,	660,	0,	1));
				this.addZombie(EntityFactory.getInstance().createZombie(30,	660,	0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(330,	660,	1));
				this.addRope(EntityFactory.getInstance().createPost(150,	660,	1));
				
				this.addBox(EntityFactory.getInstance().createFacingBox(30,	510,	1));
				this.addBox(EntityFactory.getInstance().createFacingBox(450,	510,	1));
				
				this.addPlank(EntityFactory.getInstance().createTiltedPlank(30,	360,	1.5707964f,	-1));
				this.addPlank(EntityFactory.getInstance().createTiltedPlank(450,	360,	1.5707964f,	-1));
				
				this.addPlank(EntityFactory.getInstance().createPlank(-120,	210,	0,	1));
				this.addPlank(EntityFactory.getInstance().createPlank(600,	210,	0,	1));
				
				this.addBox(EntityFactory.getInstance().createFacingBox(30,	270,	1));
				this.addBox(EntityFactory.getInstance().createFacingBox(450,	270,	1));
				
				this.addBox(EntityFactory.getInstance().createFacingBox(150,	210,	1));
				this.addBox(EntityFactory.getInstance().createFacingBox(330,	210,	1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(240,	450,	0,	-1));
				
			}
			
		};
		slots.add(level);
		
		// From here on the padding "0" is replaced by "", so "0" + 4 + "-" + "" + 10 gives "04-10"
		// rather than "04-010".
		level = new Level("0" + 4 + "-" + "" + 10 + " Faire descendre"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// createArch is called only in 04-10: one arch here at x 300 and two at x 0 and
				// 480 further down.
				this.addRope(EntityFactory.getInstance().createArch(300,	240, 1));
				
				// These side bars at -45 and 525 are mirrored about x = 240 (sum 480) but pass
				// opposite last arguments, 1 and -1.
				this.addRope(EntityFactory.getInstance().createBar(-45,	240, 1.5707964f,	 1));
				this.addRope(EntityFactory.getInstance().createBar(525,			240, 1.5707964f,	-1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(60,	330, 0,	1));
				this.addRope(EntityFactory.getInstance().createLongBar(420,	330, 0,	1));
				
				this.addRope(EntityFactory.getInstance().createBar(240,	330, 0,	 1));
				this.addRope(EntityFactory.getInstance().createBar(420,		390, 	0,	 1));
				
				this.addRope(EntityFactory.getInstance().createBar(150,		480, 	1.5707964f,	 1));
				this.addRope(EntityFactory.getInstance().createBar(330,		480, 	1.5707964f,	 1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(240,	390, 	0,	   -1));
				
				this.addRope(EntityFactory.getInstance().createArch(0,	480, 1));
				this.addRope(EntityFactory.getInstance().createArch(480,	480, 1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(60,	570, 0,	1));
				this.addRope(EntityFactory.getInstance().createLongBar(420,	570, 0,	1));
				
				this.addZombie(EntityFactory.getInstance().createZombie(240,	600, 0,	1));
				
				this.addBox(EntityFactory.getInstance().createFacingBox(-30,	630, 1));
				this.addBox(EntityFactory.getInstance().createFacingBox(510,	630, 1));
				
				this.addRope(EntityFactory.getInstance().createPedestal(90,		630, 1));
				this.addRope(EntityFactory.getInstance().createPedestal(390,		630, 1));
	
				this.addRope(EntityFactory.getInstance().createPedestal(240,		510, 1));
				this.addRope(EntityFactory.getInstance().createBar(240,	450,		0,	 1));
				
				this.addBox(EntityFactory.getInstance().createFacingBox(-30,	390, 1));
				this.addBox(EntityFactory.getInstance().createFacingBox(510,	390, 1));
				
				this.addPlank(EntityFactory.getInstance().createTiltedPlank(60,	390, 0,	1));
				
				this.addRope(EntityFactory.getInstance().createSteelBar(180,	270, 0,	 1));
				this.addRope(EntityFactory.getInstance().createSteelBar(180,	210,		0,	-1));
				
			}
			
		};
		slots.add(level);
		
		// 04-11 is point-symmetric about (240, 480). Each position has a partner whose x sums with
		// it to 480 and whose y sums to 960, usually with the last argument's sign flipped. For
		// example, the zombies sit at (-60, 360) and (540, 600), and the bar rows at y 240 and
		// 720.
		level = new Level("0" + 4 + "-" + "" + 11 + " Inversion croisement"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// The two planks are one such pair: 30 + 450 = 480 and 750 + 210 = 960. Both pass
				// 0, 0 as angle and last argument.
				this.addPlank(EntityFactory.getInstance().createPlank(30,		750, 0,0));
				this.addPlank(EntityFactory.getInstance().createPlank(450,			210, 0,0));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(-60,	630, 1.5707964f,	-1));
				this.addRope(EntityFactory.getInstance().createMediumBar(120, 		630, 1.5707964f,	-1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(360,	330, 1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createMediumBar(540,	330, 1.5707964f,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(360,	450, 1));
				this.addRope(EntityFactory.getInstance().createPost(540,	450, 1));
				
				this.addRope(EntityFactory.getInstance().createPost(120,		510, 	-1));
				this.addRope(EntityFactory.getInstance().createRamp(-60, 	510, 	-1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(30,		450, 0, -1));
				this.addRope(EntityFactory.getInstance().createLongBar(450,		510, 0, 1));
				
				// This zombie uses angle π with -1 and its partner uses angle 0 with 1, so the
				// half-turn symmetry also carries through the zombies' own angle.
				this.addZombie(EntityFactory.getInstance().createZombie(-60, 360,	3.1415927f,	-1));
				this.addZombie(EntityFactory.getInstance().createZombie(540, 600,	0,	1));
				
				this.addRope(EntityFactory.getInstance().createBar(0,		240, 1.5707964f,  1));
				this.addRope(EntityFactory.getInstance().createBar(90,		240, 1.5707964f,  1));
				this.addRope(EntityFactory.getInstance().createBar(180,		240, 1.5707964f,  1));
				
				this.addRope(EntityFactory.getInstance().createBar(480,		720, 1.5707964f,  -1));
				this.addRope(EntityFactory.getInstance().createBar(390,		720, 1.5707964f,  -1));
				this.addRope(EntityFactory.getInstance().createBar(300,		720, 1.5707964f,  -1));

				this.addRope(EntityFactory.getInstance().createLongBar(90,		330, 0,  1));
				this.addRope(EntityFactory.getInstance().createLongBar(390,		630, 0,  -1));
				
			}
			
		};
		slots.add(level);
		
		// 04-12 stacks blocks on extra long beams at x -70 and 110, joined by the platform at y
		// 570. The single standing zombie rests above them.
		level = new Level("0" + 4 + "-" + "" + 12 + " Revert La Classe"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(EntityFactory.getInstance().createBlock(-100,	210));
				this.addRope(EntityFactory.getInstance().createBlock(-40,	210));
				// createExtraLongBeam is called only in this level, at x -70 and 110 with the same
				// y and angle.
				this.addRope(EntityFactory.getInstance().createExtraLongBeam(-70,		360,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(-70,		510));
				
				this.addRope(EntityFactory.getInstance().createSmallBlock(20,	390));
				this.addRope(EntityFactory.getInstance().createLongBeam(20,	270,	1.5707964f));

				this.addRope(EntityFactory.getInstance().createBlock(80,		210));
				this.addRope(EntityFactory.getInstance().createRoof(140,		210));
				
				this.addRope(EntityFactory.getInstance().createExtraLongBeam(110,		360,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(110,		510));
				
				this.addRope(EntityFactory.getInstance().createPlatform(20,		570));
				
				// The zombie's y of 646 is 76 above the platform at 570 that spans the two
				// columns.
				this.addZombie(EntityFactory.getInstance().createStandingZombie(110,		646,	true));
				
				this.addPlank(EntityFactory.getInstance().createThickPlank(550,	210));
				
			}
			
		};
		slots.add(level);
		
		// 04-13 has two standing zombies on small planks at y 630. The left one is at x 60 and the
		// right one at x 421, beside the plank at 420.
		level = new Level("0" + 4 + "-" + "" + 13 + " Ca touche le plafond"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addZombie(EntityFactory.getInstance().createStandingZombie(60,			704,		true));
				this.addPlank(EntityFactory.getInstance().createSmallPlank(60,			630));
				
				this.addRope(EntityFactory.getInstance().createBeam(60,			540,		1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(60,			390));
				
				this.addBox(EntityFactory.getInstance().createBox(60,			330));
				this.addRope(EntityFactory.getInstance().createBlock(60,			270));
				this.addRope(EntityFactory.getInstance().createBlock(60,			210));
				
				this.addBox(EntityFactory.getInstance().createBox(240,			510));
				this.addRope(EntityFactory.getInstance().createPlatform(150,				450));
				this.addRope(EntityFactory.getInstance().createBeam(240,			360,		1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(240,			240,		1.5707964f));
				
				this.addZombie(EntityFactory.getInstance().createStandingZombie(421,		704,		true));
				this.addPlank(EntityFactory.getInstance().createSmallPlank(420,			630));
				
				this.addBox(EntityFactory.getInstance().createBox(240,			750));
				this.addRope(EntityFactory.getInstance().createBeam(240,			660,		1.5707964f));
				this.addRope(EntityFactory.getInstance().createPlatform(330,			570));
				this.addRope(EntityFactory.getInstance().createBlock(420,			510));
				// createRotor is called only here. It takes four arguments: position 420, 450,
				// then 380 and 3.35f.
				this.addRope(EntityFactory.getInstance().createRotor(420,			450, 380, 3.35f));
				
				this.addRope(EntityFactory.getInstance().createLongBeam(420,			330,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(390,			210));
				this.addRope(EntityFactory.getInstance().createBlock(450,			210));
				
			}
			
		};
		slots.add(level);
		
		// 04-14 has two halves. On the left, columns at x -20, 100 and 220 rest on bars at y 210.
		// On the right, pieces hang from posts at y 736, with rows stepping down 62 at a time (736
		// − 62 = 674).
		level = new Level("0" + 4 + "-" + "" + 14 + " Ascenseur"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(EntityFactory.getInstance().createBar(100,			706,		1.5707964f,	-1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(0,				578,	0,	1));
				this.addRope(EntityFactory.getInstance().createMediumBar(200,		578,	0,	1));
				this.addRope(EntityFactory.getInstance().createMediumBar(-20,				456,		1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createBar(-20,				302,		1.5707964f,	1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(100,		456,		1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createRamp(100,		334,	1));
				// The zombie at (100, 272) is given a quarter-turn angle. It sits on the bar at y
				// 210, below the ramp at 334.
				this.addZombie(EntityFactory.getInstance().createZombie(100,		272,		1.5707964f,	1));
				
				this.addRope(EntityFactory.getInstance().createMediumBar(220,		456,		1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createBar(220,		302,	1.5707964f,	1));
				
				this.addRope(EntityFactory.getInstance().createBar(-20,				210,		0,	1));
				this.addRope(EntityFactory.getInstance().createBar(100,		210,				0,	1));
				this.addRope(EntityFactory.getInstance().createBar(220,		210,			0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(350,		736,		-1));
				this.addRope(EntityFactory.getInstance().createPost(440,		736,		-1));
				this.addRope(EntityFactory.getInstance().createPost(530,		736,		-1));
	
				this.addRope(EntityFactory.getInstance().createBar(380,		674,		0,	-1));
				this.addRope(EntityFactory.getInstance().createBar(500,		674,		0,	-1));
				
				// The long bar at y 458 and the plank rows at 334 and 210 continue the 62-unit
				// rhythm: 458 − 396 = 62, 396 − 334 = 62.
				this.addRope(EntityFactory.getInstance().createLongBar(440,		458,		0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(350,		396,		-1));
				this.addPlank(EntityFactory.getInstance().createFacingPlank(530,		396,		-1));
				this.addPlank(EntityFactory.getInstance().createPlank(440,		334,		0,0));
				this.addRope(EntityFactory.getInstance().createPost(440,		272,			1));
				this.addPlank(EntityFactory.getInstance().createPlank(440,		210,		0,0));
				
			}
			
		};
		slots.add(level);
		
		// 04-15 mirrors most pieces about x = 240: -30 with 510, 60 with 420, -90 with 570 and
		// -150 with 630. It has three zombies, at x 60, 240 and 420.
		level = new Level("0" + 4 + "-" + "" + 15 + " Bordel"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(EntityFactory.getInstance().createPost(330,			210,		1));
				this.addRope(EntityFactory.getInstance().createPost(240,			390,		1));
				this.addRope(EntityFactory.getInstance().createPost(-30,			390,		1));
				this.addRope(EntityFactory.getInstance().createPost(510,			390,		1));
	
				this.addRope(EntityFactory.getInstance().createLongBar(420,			450,		0,	1));
				this.addRope(EntityFactory.getInstance().createLongBar(60,			450,		0,	1));
				
				this.addRope(EntityFactory.getInstance().createBar(240, 				450,		0,	1));

				// This bar at (570, 240) is one of the few pieces here without a mirrored partner;
				// the tilted plank at (-90, 240) sits on the opposite side.
				this.addRope(EntityFactory.getInstance().createBar(570, 			240,		1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createBar(-30, 				720,		1.5707964f,	-1));
				this.addRope(EntityFactory.getInstance().createBar(150, 			720,		1.5707964f,	-1));
				this.addRope(EntityFactory.getInstance().createBar(330, 			720,		1.5707964f,	-1));
				this.addRope(EntityFactory.getInstance().createBar(510, 			720,		1.5707964f,	-1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(60,				630,	0,	-1));
				this.addRope(EntityFactory.getInstance().createLongBar(420,		630,	0,	-1));
				
				// createIronBar is called only in this level: two flat bars at y 330 and two
				// quarter-turned bars at y 450.
				this.addRope(EntityFactory.getInstance().createIronBar(-90,			330,	0,	1));
				this.addRope(EntityFactory.getInstance().createIronBar(570,			330,	0,	1));
				this.addRope(EntityFactory.getInstance().createIronBar(-150,			450,	1.5707964f,	1));
				this.addRope(EntityFactory.getInstance().createIronBar(630,			450,	1.5707964f,	1));
				
				this.addZombie(EntityFactory.getInstance().createZombie(60,			720,0,	1));
				this.addZombie(EntityFactory.getInstance().createZombie(420,			720,0,	1));
				
				this.addPlank(EntityFactory.getInstance().createTiltedPlank(-90,				240,		1.5707964f,	1));
				
				this.addRope(EntityFactory.getInstance().createGlassBar(240,		570,		0,	-1));
				this.addRope(EntityFactory.getInstance().createPedestal(-30,		570,		-1));
				this.addRope(EntityFactory.getInstance().createPedestal(510,		570,		-1));
				
				this.addZombie(EntityFactory.getInstance().createZombie(240,			660,0,	1));

				this.addPlank(EntityFactory.getInstance().createFacingPlank(150,				210,	1));
				this.addPlank(EntityFactory.getInstance().createFacingPlank(330,	390,	1));

				this.addRope(EntityFactory.getInstance().createLongBar(240,		330,	0,		1));
				
				this.addRope(EntityFactory.getInstance().createPost(150,		270,		1));
				this.addRope(EntityFactory.getInstance().createPost(330,			270,		1));
				this.addRope(EntityFactory.getInstance().createPost(150,				390,		1));
				
				this.addRope(EntityFactory.getInstance().createSteelBar(240,		240,		1.5707964f,	1));
				
			}
			
		};
		slots.add(level);
		
		// 04-16 builds three columns centred at x -60, 240 and 540, 300 apart. Each column has
		// pieces high at y 756 and 694 and low at 272 and 210.
		level = new Level("0" + 4 + "-" + "" + 16 + " Bas haut bas"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// In the outer columns the upper pieces pass -1 as the last argument, and the
				// lower ones pass 1.
				this.addRope(EntityFactory.getInstance().createPost(-150,			756,		-1));
				this.addRope(EntityFactory.getInstance().createPost(30,				756,		-1));
				this.addRope(EntityFactory.getInstance().createLongBar(-60,			694,		3.1415927f,	-1));
				this.addPlank(EntityFactory.getInstance().createPlank(-60,		272,		0,0));

				this.addRope(EntityFactory.getInstance().createPost(-150,			210,		1));
				this.addRope(EntityFactory.getInstance().createPost(30,				210,		1));
				
				// The middle column's upper pieces pass 0 instead of -1, unlike the two outer
				// columns.
				this.addRope(EntityFactory.getInstance().createPost(150,				756,		0));
				this.addRope(EntityFactory.getInstance().createPost(330,					756,		0));
				this.addRope(EntityFactory.getInstance().createLongBar(240,				694,		3.1415927f,	0));
				
				this.addRope(EntityFactory.getInstance().createLongBar(240,				272,		0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(150,				210,		1));
				this.addRope(EntityFactory.getInstance().createRamp(330,			210,		1));
				
				this.addRope(EntityFactory.getInstance().createPost(630,			756,		-1));
				this.addRope(EntityFactory.getInstance().createRamp(450,			756,		-1));
				this.addRope(EntityFactory.getInstance().createLongBar(540,			694,		3.1415927f,	-1));
				
				// The single zombie is in the right column, at x 630, between that column's upper
				// and lower pieces.
				this.addZombie(EntityFactory.getInstance().createZombie(630,			350,		0,	1));
				
				this.addRope(EntityFactory.getInstance().createLongBar(540,			272,		0,	1));
				
				this.addRope(EntityFactory.getInstance().createPost(450,			210,		1));
				this.addRope(EntityFactory.getInstance().createRamp(630,			210,		1));
				
			}
			
		};
		slots.add(level);
		
		// 04-17 builds a mostly symmetric stone structure about x = 240: 120 with 360, 60 with
		// 420, 30 with 450, -90 with 570 and -150 with 630. Its four standing zombies sit at -150,
		// 150, 330 and 630.
		level = new Level("0" + 4 + "-" + "" + 17 + " Final"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				// createStoneCube and createStoneLongBeam are called only in this level, so
				// changes to them affect 04-17 alone.
				this.addRope(EntityFactory.getInstance().createStoneBlock(120,		210));
				this.addRope(EntityFactory.getInstance().createStoneBlock(360,		210));
	
				this.addRope(EntityFactory.getInstance().createStoneBlock(60,		330));
				this.addRope(EntityFactory.getInstance().createStoneBlock(420,		330));

				this.addRope(EntityFactory.getInstance().createStoneSlab(240,		270));
				this.addRope(EntityFactory.getInstance().createStoneCube(30,		270));
				this.addRope(EntityFactory.getInstance().createStoneCube(450,			270));
				this.addRope(EntityFactory.getInstance().createStoneLongBeam(-30,			390,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createStoneLongBeam(510,				390,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createStoneCube(-90,		510));
				this.addRope(EntityFactory.getInstance().createStoneCube(570,			510));
				this.addRope(EntityFactory.getInstance().createStoneLongBeam(240,			390,	1.5707964f));
				
				this.addPlank(EntityFactory.getInstance().createShortPlank(120,			390));
				this.addPlank(EntityFactory.getInstance().createShortPlank(360,			390));
				
				this.addZombie(EntityFactory.getInstance().createStandingZombie(-150,			600,		true));
				this.addZombie(EntityFactory.getInstance().createStandingZombie(630,			600,		true));
				
				this.addRope(EntityFactory.getInstance().createBlock(180,			330));
				this.addRope(EntityFactory.getInstance().createBlock(300,			330));

				this.addRope(EntityFactory.getInstance().createBeam(-150,			420,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(-150,			300,	1.5707964f));

				this.addRope(EntityFactory.getInstance().createBeam(630,				420,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(630,				300,	1.5707964f));

				this.addZombie(EntityFactory.getInstance().createStandingZombie(150,				480,	true));
				this.addZombie(EntityFactory.getInstance().createStandingZombie(330,			480,	true));
				
				this.addRope(EntityFactory.getInstance().createStoneBlock(-30,			570));
				this.addRope(EntityFactory.getInstance().createStoneBlock(510,				570));
				
				this.addRope(EntityFactory.getInstance().createStoneBeam(60,		480 ,1.5707964f));
				this.addRope(EntityFactory.getInstance().createStoneBeam(420,			480 ,1.5707964f));
				
				this.addRope(EntityFactory.getInstance().createStoneSlab(120,				570));
				this.addRope(EntityFactory.getInstance().createStoneSlab(360,				570));
				
				this.addRope(EntityFactory.getInstance().createStoneBlock(630,				210));
				this.addRope(EntityFactory.getInstance().createBlock(-30,		210));
				this.addRope(EntityFactory.getInstance().createBlock(240,			510));
	
				// The boxes at x -150 and 510 are not mirrored about 240, and neither are the
				// stone block at 630 and the block at -30 on the base row.
				this.addBox(EntityFactory.getInstance().createBox(240,			210));
				this.addBox(EntityFactory.getInstance().createBox(-150,			210));
				this.addBox(EntityFactory.getInstance().createBox(510,			210));
				
			}
			
		};
		slots.add(level);
		
		// 04-18 is the only level that calls createStoneColumn, createAngledPlank and
		// createBigZombie.
		level = new Level("0" + 4 + "-" + "" + 18 + " Virer une inversion 2"){

			@Override
			public void createGround(){
				
				super.createGround();
				SpaceInvaderLevel3.this.createGround();
				
			}
			
			@Override
			public void buildLayout(){
				
				this.addRope(EntityFactory.getInstance().createBeam(420,			240,	1.5707964f));
				this.addRope(EntityFactory.getInstance().createSmallBlock(150,			210));
				
				this.addRope(EntityFactory.getInstance().createBlock(60,		270));
				this.addRope(EntityFactory.getInstance().createBlock(60,			510));
				this.addRope(EntityFactory.getInstance().createBlock(60,			570));
				this.addRope(EntityFactory.getInstance().createRoof(60,			690));
				
				this.addRope(EntityFactory.getInstance().createBeam(60,			420,1.5707964f));
				
				this.addPlank(EntityFactory.getInstance().createAngledPlank(-30,		450,1.5707964f));
				
				this.addRope(EntityFactory.getInstance().createBlock(-120,		390));
				this.addRope(EntityFactory.getInstance().createBlock(-120,		570));
				this.addRope(EntityFactory.getInstance().createBeam(-120,		480,1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(-120,		240,1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(-30,		240,1.5707964f));
				
				this.addRope(EntityFactory.getInstance().createBlock(60,		210));
				this.addRope(EntityFactory.getInstance().createPlatform(-30,		630));
				this.addRope(EntityFactory.getInstance().createRoof(-120,		690));

				// The stone column at x -210 is the leftmost position used by any level in this
				// stage.
				this.addRope(EntityFactory.getInstance().createStoneColumn(-210,		210));
				this.addRope(EntityFactory.getInstance().createBlock(-120,		330));
				this.addRope(EntityFactory.getInstance().createBlock(-60,		330));
				this.addRope(EntityFactory.getInstance().createBlock(0,	330));
				this.addRope(EntityFactory.getInstance().createBlock(60,		330));

				this.addRope(EntityFactory.getInstance().createStoneBeam(330,		240, 1.5707964f));
				this.addRope(EntityFactory.getInstance().createStoneBlock(-30,		570));
				
				this.addRope(EntityFactory.getInstance().createPlatform(600,		210));
				
				// The two standing zombies at x 510 and 690 are 180 apart. Blocks sit at the same
				// x just above them at y 360, and the platform at x 600 lies midway.
				this.addZombie(EntityFactory.getInstance().createStandingZombie(510,		300,true));
				this.addZombie(EntityFactory.getInstance().createStandingZombie(690,		300,true));

				this.addRope(EntityFactory.getInstance().createBeam(240,		240,1.5707964f));
				this.addRope(EntityFactory.getInstance().createBlock(510,		360));
				this.addRope(EntityFactory.getInstance().createBlock(690,		360));

				this.addRope(EntityFactory.getInstance().createPlatform(600,		420));
				this.addPlank(EntityFactory.getInstance().createSmallPlank(510,		480));
				
				this.addRope(EntityFactory.getInstance().createBlock(690,		480));

				this.addRope(EntityFactory.getInstance().createBlock(240,		570));
				this.addRope(EntityFactory.getInstance().createBlock(420,		570));

				this.addRope(EntityFactory.getInstance().createBeam(240,		480,1.5707964f));
				this.addRope(EntityFactory.getInstance().createBeam(420,		480,1.5707964f));
				
				this.addRope(EntityFactory.getInstance().createPlatform(330,		390));
				this.addRope(EntityFactory.getInstance().createBlock(240,		330));
				this.addRope(EntityFactory.getInstance().createBlock(420,		330));

				this.addRope(EntityFactory.getInstance().createBlock(330,		330));
				this.addRope(EntityFactory.getInstance().createPlatform(330,		630));
				this.addPlank(EntityFactory.getInstance().createSmallPlank(240,		690));
				// The big zombie is added last, after all the structure around it at x 240 to 420
				// has been created.
				this.addZombie(EntityFactory.getInstance().createBigZombie(300,		480));
				
			}
			
		};
		// This is the eighteenth and final add, so the list holds slots 0 to 17.
		slots.add(level);
		
	}

	/**
	 * spawn() attaches this stage's scenery to screenManager's backdrop. It only adds actors;
	 * nothing here removes actors from an earlier call.
	 */
	@Override
	public void spawn(final ScreenManager screenManager){
		
		// The "Space" entity must be a BubbleBackground, or the cast throws ClassCastException. It
		// is added both to the BACKGROUND layer and to the updatables, the same pairing the touch
		// handler gets below.
		BubbleBackground background = (BubbleBackground)EntityFactory.getInstance().peekFirst("Space");
		background.setSpeed(0.4f);
		screenManager.getBackdrop().addActorToLayer(background, Layer.BACKGROUND);
		screenManager.getBackdrop().addUpdatable(background);

		// rarely shown extra background actor
		if(MathUtils.randomBoolean(0.005f)){
			// MathUtils.randomBoolean(0.005f) is true with probability 0.005, about one spawn in
			// 200. reset() runs before the handler is attached to the layer and registered as
			// updatable.
			touchHandler.reset();
			screenManager.getBackdrop().addActorToLayer(touchHandler, Layer.BACKGROUND);
			screenManager.getBackdrop().addUpdatable(touchHandler);
			
			// touchable is written on both branches, so it always reflects whether the handler was
			// attached during this spawn.
			touchable = true;
		}else{
			touchable = false;
		}
		
		// vaisseauBack is fetched with peekFirst, like the background, and added with no
		// setPosition, so it keeps whatever position the entity already holds.
		GamePackSprite vaisseauBack = (GamePackSprite)EntityFactory.getInstance().peekFirst("VaisseauBack");
		screenManager.getBackdrop().addActorToLayer(vaisseauBack, Layer.BACKGROUND);
		
		LightingEaster levelLimit = (LightingEaster)EntityFactory.getInstance().acquireFree("LevelLimit");
		// The argument is -1 * 2 * 5 * 24 = -240, the negative of the x of 240 used for the
		// foreground pieces below. reset() is called only after the lights are positioned.
		levelLimit.positionLights(-1 * 2 * 5 * 24);
		levelLimit.reset();
		screenManager.getBackdrop().addActorToLayer(levelLimit, Layer.NORMAL);
		
		// city is declared as SpriteActor but cast to GamePackSprite, which compiles only because
		// GamePackSprite is a SpriteActor. The variable is reused for the upper copy after this
		// one is already on the layer.
		SpriteActor city = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");
		// Both foreground pairs share x = 2 * 5 * 24 = 240 and mirror each other in y about 480.
		// The cities sit at 170 and 790 (170 + 790 = 960), and the VaisseauSol pieces at 1 * 2 * 5
		// * 19 = 190 and 770 (190 + 770 = 960).
		city.setPosition(2 * 5 * 24, 170);
		screenManager.getBackdrop().addActorToLayer(city, Layer.FOREGROUND);
		
		SpriteActor vaisseauSol = (GamePackSprite)EntityFactory.getInstance().acquireFree("VaisseauSol");
		vaisseauSol.setPosition(2 * 5 * 24, 1 * 2 * 5 * 19);
		screenManager.getBackdrop().addActorToLayer(vaisseauSol, Layer.FOREGROUND);
		
		city = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");
		city.setPosition(2 * 5 * 24, 790);
		// Scene2D actor rotation is in degrees, so 180 turns this upper copy upside down relative
		// to the lower one.
		city.setRotation(180);
		screenManager.getBackdrop().addActorToLayer(city, Layer.FOREGROUND);
		
		vaisseauSol = (GamePackSprite)EntityFactory.getInstance().acquireFree("VaisseauSol");
		vaisseauSol.setPosition(2 * 5 * 24, 770);
		vaisseauSol.setRotation(180);
		screenManager.getBackdrop().addActorToLayer(vaisseauSol, Layer.FOREGROUND);
	}
	
	// static ground body shared by every level of this stage
	protected void createGround(){
		
		// Each call adds a new static body to the world held by Box2dManager. Each level calls
		// this once per createGround(), after the base ground.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// Box2D body positions are centres. The bar spans x from 2.4 − 7.8 = −5.4 to 2.4 + 7.8 =
		// 10.2, and y from 7.8 to 8.0, in world units.
		bodyDef.position.set(2.3999999f, 7.8999996f);
		Body body = Box2dManager.getInstance().getWorld().createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents, so the full box is 15.6 units wide and 0.2 thick.
		shape.setAsBox(7.7999997f, 0.099999994f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Density has no effect on a static body, which Box2D treats as having infinite mass. By
		// default Box2D mixes restitution by taking the larger of the two fixtures' values, so
		// contacts with this bar bounce with at least 0.4. Friction is mixed as the square root of
		// the product of the two values.
		fixtureDef.density = 1;
		fixtureDef.friction = 0.2f;
		fixtureDef.restitution = 0.4f;
		body.createFixture(fixtureDef);
		
		// The string "ground" tags this body. Code that identifies bodies by their user data
		// cannot tell this bar apart from any other body carrying the same tag.
		body.setUserData("ground");
		
		// createFixture copies the shape data into the fixture, so the PolygonShape, which holds
		// native memory, can be disposed once the fixture exists. It must not be disposed before
		// that call.
		shape.dispose();
		
	}

}
