/*
 * Builds one stage of eighteen hand-placed puzzle levels, plus its city backdrop and music. The
 * constructor loads the music. build refills slots with one anonymous Level subclass per puzzle.
 * spawn adds background, smoke, level-limit and grass actors to the screen's backdrop layers. Each
 * Level places its pieces in populate through EntityFactory and addZombie, addRope or addPlank.
 * Four levels also override update to drop extra pieces after one second of play, using a spawned
 * flag and dischargeTimer that populate resets; the first level shows a tutorial dialogue from
 * onReset.
 */
package levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import actors.TimedEffectActor;
import app.game.cats.GamePackSprite;
import app.game.cats.ParticleSprite;
import app.game.cats.PlancheCat;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import game.ball.PulsingBall;
import game.cube.noir.NoirCube3x2;
import game.greenball.GreenBallSmall;
import level.LightingEaster;

/**
 * Its levels call MegaCityLevel.this.attachTo, so pieces dropped during play go through this stage
 * instance rather than through the Level objects themselves.
 */
public class MegaCityLevel extends StageElement
{
	public MegaCityLevel(ScreenManager _screen)
	{
		// The title string and the screen go to the StageElement constructor before the music is
		// created.
		super("Come get some", _screen);
		
		// Gdx.files.internal resolves the path inside the packaged assets; libGDX Music is
		// Disposable, so the instance held in music keeps its audio resources until dispose is
		// called on it.
		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/city.mp3"));
		music.setVolume(0.1f);
		
		// Set separately from the Music object's own volume above, to the same 0.1.
		volume = 0.1f;
	}
	
	@Override
	protected void build()
	{
		// Clearing first means a repeated build replaces the eighteen levels instead of appending
		// a second copy; the order of the slots.add calls below fixes the index order, so 03-01
		// lands at index 0 and 03-18 at index 17.
		slots.clear();
		
		// The name is built by string concatenation evaluated left to right: "0"+3+"-"+"0"+1 gives
		// "03-01", while later levels write (10) and up directly so that "0"+3+"-"+(10) gives
		// "03-10" without an extra zero.
		Level lv = new Level("0"+3+"-"+"0"+1+" Torre pendente di Pisa explosive")
		{
			@Override
			public void onReset()
			{
				// super.onReset runs first; dischargeStarted is then set on every reset of this
				// level, whether or not the tutorial branch below is taken.
				super.onReset();
				
				dischargeStarted = true;
				
				// TUTO
				if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_MEGACITY_EXPLO", false))
        		{
        			// Reached only while the stored flag for this tutorial key is false, and false
        			// is also the default when nothing is stored. The same key is passed to
        			// showDialogue below.
        			Array list = new Array();
            		
            		// highlights maps string keys to actors; only the second of the three texts
            		// gets an entry, under key "1", which matches that text's zero-based position
            		// in list.
            		ObjectMap<String, Object> highlights= new ObjectMap<>();
            		
            		list.add(ServiceLocator.getInstance().getProfile().getText("TUTO_MEGACITY_EXPLO_1"));
            		list.add(ServiceLocator.getInstance().getProfile().getText("TUTO_MEGACITY_EXPLO_2"));
            		
            		// A new arrow SpriteActor at (700, 317) is built each time this branch runs,
            		// so every reset made while the flag is still false creates a fresh one.
            		final SpriteActor bob = new SpriteActor("level1", "flecheTutoDroite", 700, 317);
            		highlights.put("1", bob);
            		
            		list.add(ServiceLocator.getInstance().getProfile().getText("TUTO_MEGACITY_EXPLO_3"));
            		
            		DialogueManager.getInstance().showDialogue(list, highlights, "TUTO_MEGACITY_EXPLO");
        		}
			}
			
			@Override
			public void populate()
			{
				// The cat sits at x 582.8572 on top of a pillar at the same x, and the two cubes
				// at 552.8572 and 612.8572 flank that x by 30 on each side on the row y 210.
				addZombie(EntityFactory.getInstance().createPlancheCat(582.8572f,586.2857f));
				// 1.5707964f is π/2 as a float; the same literal is passed to every pillar,
				// column, girder, wall and tilted-plank call in this stage.
				addRope(EntityFactory.getInstance().createPillar(582.8572f,420f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createCube(552.8572f,210f));
				addRope(EntityFactory.getInstance().createCube(612.8572f,210f));
				
				addPlank(EntityFactory.getInstance().createPlank(-68.57141f,210f));
				
				addRope(EntityFactory.getInstance().createOscillator(582.8572f, 270, 165f, 1.2f, 300, 1.5f));

				
			}
		};
		slots.add(lv);

		lv = new Level("0"+3+"-"+"0"+2+" Goal")
		{
			@Override
			public void populate()
			{
				addPlank(EntityFactory.getInstance().createPlank(0f,270f));
		
			
				addRope(EntityFactory.getInstance().createCube(-90f,210f));
				addRope(EntityFactory.getInstance().createCube(90f,210f));
				
				// The central stack steps down in 60-unit rows: balls at 602.5714, crate at
				// 542.5714, cubes at 482.57144 and barrel at 422.5714, then the cat at 346.2857
				// above a stone at 270 and a crate at 210.
				addRope(EntityFactory.getInstance().createHeavyBall(180f,602.5714f));
				addRope(EntityFactory.getInstance().createHeavyBall(300f,602.5714f));
				// The pulsing ball sits between the heavy balls at 180 and 300, offset 0.85715
				// from their midpoint 240, at the same x as the cat further down.
				addRope(EntityFactory.getInstance().createPulsingBall(240.85715f,602.5714f, 20f, 0.1f, 85f, 0.5f));
				
				addRope(EntityFactory.getInstance().createCrate(240f,542.5714f));
				addRope(EntityFactory.getInstance().createCube(150f,482.57144f));
				addRope(EntityFactory.getInstance().createCube(330f,482.57144f));
				addRope(EntityFactory.getInstance().createBarrel(240f,422.5714f));
								
				addZombie(EntityFactory.getInstance().createPlancheCat(240.85715f,346.2857f));
				addRope(EntityFactory.getInstance().createStone(240,270f));
				addRope(EntityFactory.getInstance().createCrate(240f,210f));
				
					
				addPlank(EntityFactory.getInstance().createPlank(480f,270f));
				addRope(EntityFactory.getInstance().createCube(390,210));
				addRope(EntityFactory.getInstance().createCube(570,210));
				
				

						
				
			}
		};
		slots.add(lv);
		
		lv = new Level("0"+3+"-"+"0"+3+" Free kick")
		{
			// Each timed level declares its own spawned flag, so the drop in this level does not
			// depend on the drops in the others.
			private boolean spawned = false;
			
			@Override
	    	public void update(float timeElpased)
	    	{
	    		super.update(timeElpased);
	    		
	    		// The frame time is added before the check, and the comparison is strict: with
	    		// 0.25 s frames the totals run 0.25, 0.5, 0.75, 1.0, and the drop happens only on
	    		// the fifth frame at 1.25.
	    		dischargeTimer += timeElpased;
	    		if (!spawned && dischargeTimer > 1.0f)
	    		{
	    			// The ball starts at y 1280, far above the ground row at 210, and is
	    			// registered through addRope like the pieces placed in populate.
	    			PulsingBall bob = EntityFactory.getInstance().createPulsingBall(-17f,1280f, 10f, 0.1f, 300f, 1f);
					addRope(bob);

					// The qualified MegaCityLevel.this call targets the enclosing stage's attachTo
					// rather than any method of that name on the Level.
					MegaCityLevel.this.attachTo(bob);
					// Setting the flag right after the drop stops later frames, whose timer stays
					// above 1.0, from spawning a second ball.
					spawned = true;
	    		}
	    	}
			
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(395.14285f,286.2857f));
				
				addRope(EntityFactory.getInstance().createCrate(454.2857f,210f));
				addRope(EntityFactory.getInstance().createSpinner(184.2857f,300f,0f, 0.5f));
						
				
					
				addPlank(EntityFactory.getInstance().createPlank(214.2857f,210f));
				
				
					
				addRope(EntityFactory.getInstance().createBarrel(-72.85715f,270f));
				addRope(EntityFactory.getInstance().createCube(-162.85715f,210f));
				addRope(EntityFactory.getInstance().createCube(17.142868f,210f));
				

						
				// Resetting both here rearms the drop: whenever populate runs again, updates count
				// from zero and one new ball falls after the next second.
				spawned=false;
				dischargeTimer = 0;
			}
		};
		slots.add(lv);
		
		lv = new Level("0"+3+"-"+"0"+4+" That's the way")
		{
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(150f,586.2857f));
				addRope(EntityFactory.getInstance().createCrate(240f,510f));
				addRope(EntityFactory.getInstance().createCube(150f,450f));
				
				addRope(EntityFactory.getInstance().createStone(240,450f));
				
				addRope(EntityFactory.getInstance().createCube(330f,450f));
				addRope(EntityFactory.getInstance().createBrick(180f,360f));
				addRope(EntityFactory.getInstance().createCube(330,330f));
				
				addRope(EntityFactory.getInstance().createStone(300,390f));

				addPlank(EntityFactory.getInstance().createShortPlank(180f,240f));
				addRope(EntityFactory.getInstance().createBrick(300f,240f));
				
				

				addRope(EntityFactory.getInstance().createOscillator(270f,330f, 70f, 0.8f, 60f, 0.7f));

				
			}
		};
		slots.add(lv);

		lv = new Level("0"+3+"-"+"0"+5+" New stuff")
		{
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(240f,587f));
				
				addPlank(EntityFactory.getInstance().createLongPlank(240f,480f));
				
				addRope(EntityFactory.getInstance().createCrate(240f,390f));
				
				addRope(EntityFactory.getInstance().createCube(210f,330f));
				addRope(EntityFactory.getInstance().createCrate(240f,270f));
				addRope(EntityFactory.getInstance().createCube(150f,210f));
				addRope(EntityFactory.getInstance().createCube(330f,210f));
				
				addRope(EntityFactory.getInstance().createOscillator(270f,330f, 68.4f, 0.513f, 171f, 0.513f));
				

				
			}
		};
		slots.add(lv);
		
		lv = new Level("0"+3+"-"+"0"+6+" Bouboules")
		{
			@Override
			public void populate()
			{
				
				// Big balls, columns and crates stand at x -102.85715 and 582.8572, each 342.857
				// from x 240, where the cat and its pillar stand between them.
				addRope(EntityFactory.getInstance().createBigBall(-102.85715f,660.8572f));
				addRope(EntityFactory.getInstance().createColumn(-102.85715f,540f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCrate(-102.85715f,450f));
				addRope(EntityFactory.getInstance().createPillar(-171.42859f,300f, 1.5707964f));
				
				addPlank(EntityFactory.getInstance().createTiltedPlank(-34.285736f,300f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createBigBall(582.8572f,660.8572f));
				addRope(EntityFactory.getInstance().createColumn(582.8572f,540f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCrate(582.8572f,450f));
				addRope(EntityFactory.getInstance().createPillar(514.28577f,300f, 1.5707964f));
				addRope(EntityFactory.getInstance().createPillar(651.4286f,300f, 1.5707964f));
				
				addZombie(EntityFactory.getInstance().createPlancheCat(240f,483.42856f));
				addRope(EntityFactory.getInstance().createPillar(240f,300f, 1.5707964f));

				
			}
		};
		slots.add(lv);

		lv = new Level("0"+3+"-"+"0"+7+" V2")
		{
			@Override
			public void populate()
			{
				// The cat starts at y 1480, about 1270 above the heavy balls at 210 and level with
				// none of the other pieces.
				addZombie(EntityFactory.getInstance().createPlancheCat(180f,1480.0f));
				addRope(EntityFactory.getInstance().createPillar(-137.14285f,360f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(-107.14285f,210f));
				addRope(EntityFactory.getInstance().createHeavyBall(180f,210f));
				addRope(EntityFactory.getInstance().createHeavyBall(248.57143f,210f));
				addRope(EntityFactory.getInstance().createHeavyBall(334.2857f,210f));

				addPlank(EntityFactory.getInstance().createPlank(565.71423f,210f));
				
			
				
				addRope(EntityFactory.getInstance().createSlider(-167.14285f,210f, 136.8f, 1.197f));

								
			}
		};
		slots.add(lv);
		
		lv = new Level("0"+3+"-"+"0"+8+" The temple")
		{
			@Override
			public void populate()
			{
				// The two planks are mirrored about x 240: 240 - 445.71426 = -205.71426 and 240 +
				// 445.71423 = 685.71423; the cats and pillars at -51.42859 and 531.4286 mirror the
				// same way with offset 291.4286.
				addPlank(EntityFactory.getInstance().createPlank(-205.71426f,210f));
				addPlank(EntityFactory.getInstance().createPlank(685.71423f,210f));
				
				addZombie(EntityFactory.getInstance().createPlancheCat(-51.42859f,466.2857f));
				
				addRope(EntityFactory.getInstance().createPillar(-51.42859f,300f, 1.5707964f));
								

				addZombie(EntityFactory.getInstance().createPlancheCat(531.4286f,466.2857f));
				addRope(EntityFactory.getInstance().createPillar(531.4286f,300f, 1.5707964f));
				
				// The green balls at 157.7143 and 322.2857 sit 82.2857 on either side of the big
				// ball at 240.
				addRope(EntityFactory.getInstance().createGreenBallSmall(157.7143f,510f));

				addRope(EntityFactory.getInstance().createBigBall(240f,540f));
								
				addRope(EntityFactory.getInstance().createGreenBallSmall(322.2857f,510f));
				
				addRope(EntityFactory.getInstance().createCrate(240f,450f));
				
				
	
				addRope(EntityFactory.getInstance().createColumn(150f,360f, 1.5707964f));
				addRope(EntityFactory.getInstance().createColumn(240f,360f, 1.5707964f));
				addRope(EntityFactory.getInstance().createColumn(330f,360f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createCrate(120f,270f));
				addRope(EntityFactory.getInstance().createCrate(360f,270f));
				
				addRope(EntityFactory.getInstance().createHeavyBall(30f,210f));
				addRope(EntityFactory.getInstance().createHeavyBall(450f,210f));
				
				
				addRope(EntityFactory.getInstance().createStone(240f,210f));
			}
		};
		slots.add(lv);
		
		lv = new Level("0"+3+"-"+"0"+9+" Division")
		{
			private boolean spawned = false;
			
			@Override
	    	public void update(float timeElpased)
	    	{
	    		super.update(timeElpased);
	    		
	    		dischargeTimer += timeElpased;
	    		if (!spawned && dischargeTimer > 1.0f)
	    		{
	    			// The two cats drop from y 1180 at x -17 and 497, each 257 from the centre
	    			// line x 240; each goes through addZombie and then attachTo.
	    			PlancheCat cat1 = EntityFactory.getInstance().createPlancheCat(-17f,1180.0f);
					PlancheCat cat2 = EntityFactory.getInstance().createPlancheCat(497f,1180.0f);
					
					addZombie(cat1);
					addZombie(cat2);
					
					MegaCityLevel.this.attachTo(cat1);
					MegaCityLevel.this.attachTo(cat2);
					
					spawned=true;
	    		}
	    	}
			
			@Override
			public void populate()
			{
				addPlank(EntityFactory.getInstance().createWoodPlank(150.0f, 210.0f));
				addPlank(EntityFactory.getInstance().createWoodPlank(330.0f, 210.0f));
				
				addRope(EntityFactory.getInstance().createOscillator(240.85715f,210f, 102.600006f, 0.7695f, 85.5f, 0.513f));
				
				// Same rearming as in the other timed levels: two new cats drop once per
				// population.
				spawned=false;
				dischargeTimer = 0;
			}
		};
		slots.add(lv);

		// INSTABLE
		lv = new Level("0"+3+"-"+(10)+" Instable")
		{
			@Override
			public void populate()
			{
								
				addZombie(EntityFactory.getInstance().createPlancheCat(241.0f,586.2857f));
				addRope(EntityFactory.getInstance().createCube(150.0f,510.0f));
				addRope(EntityFactory.getInstance().createStone(240.0f,510.0f));
			
				addPlank(EntityFactory.getInstance().createTiltedGlassPlank(330.0f,480.0f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createCube(270.0f, 450.0f));
				addRope(EntityFactory.getInstance().createStone(180.0f,450.0f));
				addRope(EntityFactory.getInstance().createCrate(300.0f,390.0f));
				addRope(EntityFactory.getInstance().createColumn(150.0f,360.0f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(210.0f,330.0f));
				addRope(EntityFactory.getInstance().createCube(270.0f,330.0f));
				addRope(EntityFactory.getInstance().createCube(330.0f,330.0f));
				addRope(EntityFactory.getInstance().createCrate(240.0f,270.0f));
				addRope(EntityFactory.getInstance().createCube(150.0f,210.0f));
				addRope(EntityFactory.getInstance().createCube(330.0f,210.0f));

			}
		};
		slots.add(lv);		

		
		/// Kourou
		lv = new Level("0"+3+"-"+(11)+" Kourou")
		{
			@Override
			public void populate()
			{
				addRope(EntityFactory.getInstance().createCube(-124.285736f,570.0f));
				addRope(EntityFactory.getInstance().createGirder(-154.28574f,450f, 1.5707964f));
				addRope(EntityFactory.getInstance().createGirder(-154.28574f,270f, 1.5707964f));
				addZombie(EntityFactory.getInstance().createPlancheCat(-47.142853f,286.2857f));
				
				addPlank(EntityFactory.getInstance().createPlank(545.0f,210.0f));
				
				// Each oscillator shares an x with a piece above it: -47.142853 matches the cat,
				// and -124.285736 matches the top cube at y 570, 60 below this oscillator's y 630.
				addRope(EntityFactory.getInstance().createOscillator(-47.142853f,210f, 10f, 0.2f, 120f, 1.4f));
				addRope(EntityFactory.getInstance().createOscillator(-124.285736f,630f, 70f, 0.8f, 85f, 0.95f));

			}
		};
		slots.add(lv);

		/// I like IT !
		lv = new Level("0"+3+"-"+(12)+" I like it")
		{
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(150f,586.2857f));
				addPlank(EntityFactory.getInstance().createPlank(240f,510f));
				addRope(EntityFactory.getInstance().createCube(150f,450f));
				
				addRope(EntityFactory.getInstance().createStone(240,450f));
				
				addPlank(EntityFactory.getInstance().createGlassPlank(330f,450f));
				addRope(EntityFactory.getInstance().createBrick(180f,360f));
				addRope(EntityFactory.getInstance().createCube(330,330f));
				
				addRope(EntityFactory.getInstance().createStone(300,390f));

				addRope(EntityFactory.getInstance().createBrick(180f,240f));
				addRope(EntityFactory.getInstance().createBrick(300f,240f));
				
				addRope(EntityFactory.getInstance().createOscillator(270f,330f, 70f, 0.8f, 60f, 0.7f));			}
		};
		slots.add(lv);

		// COMPRESSED
		lv = new Level("0"+3+"-"+(13)+" Compression")
		{
			private boolean spawned = false;
			
			@Override
	    	public void update(float timeElpased)
	    	{
	    		super.update(timeElpased);
	    		
	    		dischargeTimer += timeElpased;
	    		if (!spawned && dischargeTimer > 1.0f)
	    		{
	    			// Unlike the balls and cats dropped in the other timed levels, this block is
	    			// registered through addPlank, the call used for planks in populate, before
	    			// being attached to the stage.
	    			NoirCube3x2 bob = EntityFactory.getInstance().createNoirCube3x2(530.71423f,1480.143f, 1.5707964f, 0.5f);
					addPlank(bob);
		
					MegaCityLevel.this.attachTo(bob);
					
					spawned = true;
					
	    		}
	    	}
			
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(-106.4f,406.2f));
				addRope(EntityFactory.getInstance().createCube(-166.4f,390.0f));
				
				addRope(EntityFactory.getInstance().createGirder(-136.4f,270f, 1.5707964f));
				
				
				addPlank(EntityFactory.getInstance().createSwingingPlank(590.7f,210.0f,0f, 2.0f));
								
				addRope(EntityFactory.getInstance().createOscillator(-166.4f,450f, 20f, 0.2f, 400f, 3.0f));	
				
				// Rearms the single block drop for the next population, as in the other timed
				// levels.
				spawned = false;
				dischargeTimer = 0;

			}
		};
		slots.add(lv);

		// DOWN TOWN
		lv = new Level("0"+3+"-"+(14)+" Down town")
		{
			@Override
			public void populate()
			{
				
				// The layout is mirrored about x 240: the roofs at -137.14285 and 617.1428, the
				// walls at 0 and 480, the barrels at 74.57143 and 405.4286 and the upper pillars
				// at 150 and 330 each sum to about 480.
				addRope(EntityFactory.getInstance().createRoof(-137.14285f,510f));
				addRope(EntityFactory.getInstance().createPillar(-137.14285f,360f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(-107.14285f,210f));
				
				addRope(EntityFactory.getInstance().createWall(0f,270f, 1.5707964f));

				addRope(EntityFactory.getInstance().createWall(0f,450f, 1.5707964f));
				addRope(EntityFactory.getInstance().createPillar(150f,420, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createBarrel(74.57143f,570));
				addZombie(EntityFactory.getInstance().createPlancheCat(240f,466.2857f));
				addRope(EntityFactory.getInstance().createPillar(240.0f,300f, 1.5707964f));

				addRope(EntityFactory.getInstance().createBrick(150f,240f));
				addRope(EntityFactory.getInstance().createBrick(330f,240f));

				addRope(EntityFactory.getInstance().createWall(480f,270f, 1.5707964f));

				addRope(EntityFactory.getInstance().createWall(480f,450f, 1.5707964f));
				addRope(EntityFactory.getInstance().createPillar(330f,420, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createBarrel(405.4286f,570));
				
				addRope(EntityFactory.getInstance().createRoof(617.1428f,510));
				addPlank(EntityFactory.getInstance().createTiltedPlank(617.1428f,360, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(587.1428f,210));
				addRope(EntityFactory.getInstance().createCube(647.1428f,210));
				addRope(EntityFactory.getInstance().createSlider(-167.14285f,210f, 102.600006f, 0.7695f));

			}
		};
		slots.add(lv);

		// Got it
		lv = new Level("0"+3+"-"+(15)+" Got it")
		{
			@Override
			public void populate()
			{
				// The cat starts directly above the heavy ball at the same x 437.14288, 1173.4286
				// higher than the ball's y 210.
				addZombie(EntityFactory.getInstance().createPlancheCat(437.14288f,1383.4286f));
				addRope(EntityFactory.getInstance().createCube(68.57143f,527.1428f));
				addPlank(EntityFactory.getInstance().createTiltedPlank(68.57143f,360, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(98.57143f,210));
				
				addRope(EntityFactory.getInstance().createHeavyBall(437.14288f,210));
				addRope(EntityFactory.getInstance().createSlider(38.571426f,210f, 188.1f, 1.2825f));

			}
		};
		slots.add(lv);

		// Highway to hell
		lv = new Level("0"+3+"-"+(16)+" Highway to hell")
		{
			@Override
			public void populate()
			{
				addZombie(EntityFactory.getInstance().createPlancheCat(43.71428f,406.2857f));
				
				addRope(EntityFactory.getInstance().createStone(-180f,270f));
				addRope(EntityFactory.getInstance().createCrate(120.0f,330f));
				addRope(EntityFactory.getInstance().createCrate(360.0f,330f));
				addRope(EntityFactory.getInstance().createCrate(600.0f,330f));
				
				// The tiles here and the green balls below fill the row y 270 every 60 units from
				// -90 to 690, fourteen slots in all, with the stone 90 further left at -180.
				addRope(EntityFactory.getInstance().createTile(-30f,270f));
				addRope(EntityFactory.getInstance().createTile(90.0f,270f));
				addRope(EntityFactory.getInstance().createTile(210.0f,270f));
				addRope(EntityFactory.getInstance().createGreenBallSmall(330.0f,270f));
				addRope(EntityFactory.getInstance().createGreenBallSmall(450.0f,270f));
				addRope(EntityFactory.getInstance().createGreenBallSmall(570.0f,270f));
				addRope(EntityFactory.getInstance().createGreenBallSmall(690.0f,270f));

				addRope(EntityFactory.getInstance().createTile(-90f,270f));
				addRope(EntityFactory.getInstance().createTile(30.0f,270f));
				addRope(EntityFactory.getInstance().createTile(150.0f,270f));
				addRope(EntityFactory.getInstance().createTile(270.0f,270f));
				addRope(EntityFactory.getInstance().createTile(390.0f,270f));
				addRope(EntityFactory.getInstance().createTile(510.0f,270f));
				addRope(EntityFactory.getInstance().createTile(630.0f,270f));

				addRope(EntityFactory.getInstance().createCrate(-120.0f,210f));
				addRope(EntityFactory.getInstance().createCrate(120.0f,210f));
				addRope(EntityFactory.getInstance().createCrate(360.0f,210f));
				
				addPlank(EntityFactory.getInstance().createPlank(600.0f,210f));
				
				// This oscillator shares the stone's x -180 and sits 60 above it.
				addRope(EntityFactory.getInstance().createOscillator(-180f,330f, 75f, 0.9f, 75f, 0.9f));

			}
		};
		slots.add(lv);

		// Dominos
		lv = new Level("0"+3+"-"+(17)+" Dominos")
		{
			@Override
			public void populate()
			{
				addRope(EntityFactory.getInstance().createCube(-141.42859f,390.0f));
				
				addRope(EntityFactory.getInstance().createGirder(-171.42859f,270f, 1.5707964f));
				
				
				addRope(EntityFactory.getInstance().createCrate(68.57143f,450f));
				addRope(EntityFactory.getInstance().createPillar(0.0f,300f, 1.5707964f));				
				addRope(EntityFactory.getInstance().createPillar(137.14285f,300f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createCrate(342.85715f,450f));
				addPlank(EntityFactory.getInstance().createTiltedPlank(274.2857f,300, 1.5707964f));
				addRope(EntityFactory.getInstance().createPillar(411.4286f,300f, 1.5707964f));

				addZombie(EntityFactory.getInstance().createPlancheCat(548.5714f,526.2857f));
				addRope(EntityFactory.getInstance().createPillar(548.5714f,300f, 1.5707964f));
				addRope(EntityFactory.getInstance().createCube(621.4286f,390.0f));
				addRope(EntityFactory.getInstance().createHeavyBall(681.4286f,390.0f));

				addRope(EntityFactory.getInstance().createGirder(651.4286f,270f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createOscillator(-201.42859f,390f, 153.90001f, 1.4535f, 40f, 0.45f));				
				addRope(EntityFactory.getInstance().createOscillator(548.5714f,450f, 20f, 0.25f, 120f, 1.65f));				



			}
		};
		slots.add(lv);

		// Balls
		lv = new Level("0"+3+"-"+(18)+" Balls")
		{
			private boolean spawned = false;
			
			@Override
	    	public void update(float timeElpased)
	    	{
	    		super.update(timeElpased);
	    		
	    		dischargeTimer += timeElpased;
	    		if (!spawned && dischargeTimer > 1.0f)
	    		{
					// The two green balls drop from y 1380 at x 120 and 360, 120 either side of
					// 240, directly above the crates placed at those x values in populate.
					GreenBallSmall bob1 = EntityFactory.getInstance().createGreenBallSmall(120f,1380f);
					addRope(bob1);
					MegaCityLevel.this.attachTo(bob1);
					
					GreenBallSmall bob2 = EntityFactory.getInstance().createGreenBallSmall(360f,1380f);
					addRope(bob2);
					MegaCityLevel.this.attachTo(bob2);
					
					spawned = true;
				
	    		}
	    	}
			
			@Override
			public void populate()
			{
				// The planks, cats and pillars repeat the coordinates used in "The temple"; only
				// the pieces in the centre differ.
				addPlank(EntityFactory.getInstance().createPlank(-205.71426f,210f));
				addPlank(EntityFactory.getInstance().createPlank(685.71423f,210f));
				
				addZombie(EntityFactory.getInstance().createPlancheCat(-51.42859f,466.2857f));
				
				addRope(EntityFactory.getInstance().createPillar(-51.42859f,300f, 1.5707964f));

				addZombie(EntityFactory.getInstance().createPlancheCat(531.4286f,466.2857f));
				addRope(EntityFactory.getInstance().createPillar(531.4286f,300f, 1.5707964f));
				
				addRope(EntityFactory.getInstance().createCrate(120f,270f));
				addRope(EntityFactory.getInstance().createCrate(360f,270f));
				
				addPlank(EntityFactory.getInstance().createGlassPlank(30f,210f));
				
				addRope(EntityFactory.getInstance().createCube(450f,210f));				
				addRope(EntityFactory.getInstance().createStone(240f,210f));
				
			

				// Rearms the two-ball drop for the next population, as in the other timed levels.
				spawned = false;
				dischargeTimer = 0;
			}
		};
		slots.add(lv);

		
		
	}
	@Override
	public void spawn(ScreenManager _screen)
	{
		// Each actor is fetched from EntityFactory by a string key and cast; if the factory
		// returns another type for that key, the cast throws ClassCastException here.
		GamePackSprite bg = (GamePackSprite)EntityFactory.getInstance().acquireFree("VilleBack");
		
		_screen.getBackdrop().addActorToLayer(bg, LayerManager.Layer.BACKGROUND);
		
		GamePackSprite mid = (GamePackSprite)EntityFactory.getInstance().acquireFree("VilleFront");		
		_screen.getBackdrop().addActorToLayer(mid, LayerManager.Layer.BACKGROUND);
		
		
		// The smoke is registered twice with the backdrop, once in the BACKGROUND layer and once
		// through addUpdatable, and setDuration(0f) is applied after both registrations.
		TimedEffectActor smoke1 = (TimedEffectActor)EntityFactory.getInstance().acquireFree("FumeeCheminee");
		smoke1.setPosition(619f,480f);
		_screen.getBackdrop().addActorToLayer(smoke1, LayerManager.Layer.BACKGROUND);
		_screen.getBackdrop().addUpdatable(smoke1);
		smoke1.setDuration(0f);

		
		// The second smoke sits at (245, 450) and is otherwise set up in the same steps as the
		// first.
		TimedEffectActor smoke2 = (TimedEffectActor)EntityFactory.getInstance().acquireFree("FumeeCheminee");
		smoke2.setPosition(245f,450f);
		_screen.getBackdrop().addActorToLayer(smoke2, LayerManager.Layer.BACKGROUND);
		_screen.getBackdrop().addUpdatable(smoke2);
		smoke2.setDuration(0f);

		// positionLights(-240) and reset run before the actor is added, and it is the only actor
		// here placed in the NORMAL layer rather than BACKGROUND or FOREGROUND.
		LightingEaster bord =  (LightingEaster)EntityFactory.getInstance().acquireFree("LevelLimit");
		bord.positionLights(-240);
		bord.reset();
		
		_screen.getBackdrop().addActorToLayer(bord,LayerManager.Layer.NORMAL);
		
		GamePackSprite herbe = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");		
		// The grass sits at (240, 170), 40 below the row y 210 that many of the levels use for
		// their lowest pieces.
		herbe.setPosition(240f,170f);
		_screen.getBackdrop().addActorToLayer(herbe, LayerManager.Layer.FOREGROUND);
		
		// Unlike every other actor in spawn, this one is created directly with new instead of
		// being fetched from EntityFactory.
		ParticleSprite grass = new ParticleSprite("level1", "manhattan_herbe_xl", 240f,450f);
		_screen.getBackdrop().addActorToLayer(grass, LayerManager.Layer.FOREGROUND);


	}

}
