/*
 * Builds a two-level stage with a ceiling. build fills slots with anonymous Level subclasses, each
 * of which chains its createGround to the base floor and then to this class's createGround, which
 * adds a static bar tagged "ground" to the shared Box2D world. Both levels override onReset to set
 * dischargeStarted after the base reset. While the TUTO_EASTER preference is unset or false, they
 * also open a one-line tutorial dialogue. spawn assembles the backdrop: a space background, a
 * rarely attached touch handler, a light limit, and decor mirrored at the top and bottom.
 */
package levels;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.BubbleBackground;
import app.game.cats.GamePackSprite;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import physics.Box2dManager;
import level.LightingEaster;
import com.badlogic.gdx.math.MathUtils;

public class InvaderLevel extends StageElement
{
    public InvaderLevel(ScreenManager parent)
    {
        // Passes "Space invader" as the stage title, then sets the inherited ceiling flag and
        // loads the space track at 0.2, keeping that level in volume as well.
        super("Space invader", parent);
        hasCeiling = true;
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/space.mp3"));
        music.setVolume(0.2f);
        volume = 0.2f;
    }
    
    @Override
    protected void build()
    {
        // Clearing first lets a repeated build replace the two levels rather than add to them;
        // index 0 becomes "04-01" and index 1 "04-02", from left-to-right string concatenation of
        // each title.
        slots.clear();

        Level level_0;
        slots.add(level_0 = new Level("0"+4+"-0"+1+" Le classique version plafond")
        {
            @Override
            public void onReset()
            {
                super.onReset();
                // Set after super.onReset on every entry, so it is true whatever the base entry
                // left.
                dischargeStarted = true;
                
                // Reads the key from the "Call of Kitty" preferences with false as the default, so
                // an absent key shows the tutorial; this method only reads the key and never
                // writes it, so the dialogue opens on every reset until something else sets it.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean(
                        "TUTO_EASTER", false))
                {
                    // The dialogue receives a one-entry list holding the text the profile returns
                    // for TUTO_EASTER, an empty highlight map, and the same key as its third
                    // argument.
                    Array tuto = new Array();
                    ObjectMap<String, Object> highlight = new ObjectMap<>();

                    tuto.add(ServiceLocator.getInstance().getProfile().getText("TUTO_EASTER"));
                    DialogueManager.getInstance().showDialogue(tuto, highlight, "TUTO_EASTER");
                }
            }
            
            @Override
            public void createGround()
            {
                super.createGround();
                // The stage's createGround follows the floor, so each restart ends with a freshly
                // built "ground" body.
                InvaderLevel.this.createGround();
            }
            
            @Override
            public void build()
            {
                // The lone plank at (420, 330) sits above the blue cube at (420, 270), between the
                // green cubes at x 330 and 510.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(420.0f, 330.0f, 0.0f, 0.0f));
                 
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(330.0f, 270.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(510.0f, 270.0f, 1.0f));

                addRope(EntityFactory.getInstance().obtainRotatedCube(360.0f, 210.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(480.0f, 210.0f, 0.0f, 1.0f));

                addRope(EntityFactory.getInstance().obtainRotatedCube(330.0f, 420.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(510.0f, 420.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(420.0f, 420.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(420.0f, 510.0f, 0.0f, 1.0f));

                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDownScaled(420.0f, 270.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(120.0f, 750.0f, -1.0f));
                
                addRope(EntityFactory.getInstance().obtainRotatedCube(150.0f, 660.0f, 1.5707964f, -1.0f));
                
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(180.0f, 750.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(150.0f, 210.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(90.0f, 210.0f, 1.0f));
                
                // The level's only zombie, a dynamite one, is placed at (120, 480), between the
                // rotated cube at y 660 above and the dark plank at y 330 below.
                addZombie(EntityFactory.getInstance().obtainZombieDynamiteTimed(120.0f, 480.0f, 0.0f, 1.0f));

                addRope(EntityFactory.getInstance().obtainCompanionCube1x1Scaled(150.0f, 570.0f, -1.0f));
                
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Rotated(120.0f, 330.0f, 1.5707964f, 1.0f));
            }
        }
        );

        Level level_1;
        slots.add(level_1 = new Level("0"+4+"-0"+2+" Rencontre au milieu")
        {
            @Override
            public void onReset()
            {
                super.onReset();
                // The body repeats the first level's onReset: the flag is set after the base
                // reset, and the tutorial shows while the preference is unset or false.
                dischargeStarted = true;
                
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean(
                        "TUTO_EASTER", false))
                {
                    Array tuto = new Array();
                    ObjectMap<String, Object> highlight = new ObjectMap<>();

                    tuto.add(ServiceLocator.getInstance().getProfile().getText("TUTO_EASTER"));
                    DialogueManager.getInstance().showDialogue(tuto, highlight, "TUTO_EASTER");
                }
            }
            
            @Override
            public void createGround()
            {
                super.createGround();
                InvaderLevel.this.createGround();
            }

            @Override
            public void build()
            {
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Tuned(630.0f, 360.0f, 1.5707964f, 1.0f));
                
                addRope(EntityFactory.getInstance().obtainCompanionCube1x1Scaled(420.0f, 360.0f, 0.0f));
                
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(-30.0f, 750.0f, 0.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(-150.0f, 750.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(-120.0f, 630.0f, 1.5707964f, -1.0f));

                // The two dynamite zombies share y 480: one at x -120 with π and -1.0, the other
                // at x -30 with 0.0 and 1.0.
                addZombie(EntityFactory.getInstance().obtainZombieDynamiteTimed(-120.0f, 480.0f, 3.1415927f, -1.0f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(120.0f, 750.0f, 0.0f, -1.0f));
                
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(60.0f, 210.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(-60.0f, 210.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(-30.0f, 330.0f, 1.5707964f, 1.0f));
                
                addZombie(EntityFactory.getInstance().obtainZombieDynamiteTimed(-30.0f, 480.0f, 0.0f, 1.0f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(210.0f, 210.0f, 0.0f, 1.0f));

                addRope(EntityFactory.getInstance().obtainCompanionCube1x1Scaled(60.0f, 690.0f, 1.0f));

                // This bar is centred over the four gray cubes below it, which are spaced 60 apart
                // at y 570 from x -30 to 150: (-30+150)/2 = 60.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(60.0f, 630.0f, 0.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(-30.0f, 570.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(30.0f, 570.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(90.0f, 570.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(150.0f, 570.0f, -1.0f));
            
                addRope(EntityFactory.getInstance().obtainRotatedCube(-30.0f, 690.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(150.0f, 690.0f, 0.0f, 1.0f));
                
                // These are the stage's only addPlate calls; both are at x 630, at y 210 and 510,
                // with identical 45.0 and 0.35 arguments.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(630.0f, 210.0f, 45.0f, 0.35f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(630.0f, 510.0f, 45.0f, 0.35f));
            }
        }
        );
    }
    
    @Override
    public void spawn(final ScreenManager parent)
    {
        // The cast assumes the factory stores a BubbleBackground under "Space"; it is both drawn
        // on the background layer and added to the updatable list.
        BubbleBackground backSpace = (BubbleBackground)EntityFactory.getInstance().peekFirst("Space");
        backSpace.setSpeed(0.4f);
        parent.getBackdrop().addActorToLayer(backSpace, LayerManager.Layer.BACKGROUND);
        parent.getBackdrop().addUpdatable(backSpace);

        // drawn always below
        if (MathUtils.randomBoolean(0.005f))
        {
            // Reached with probability 0.005, about one spawn in 200; touchable keeps the outcome
            // for the stage.
            touchHandler.reset();
            parent.getBackdrop().addActorToLayer(touchHandler, LayerManager.Layer.BACKGROUND);
            parent.getBackdrop().addUpdatable(touchHandler);
            touchable = true;
        }
        else touchable = false;

        // drawn always below
        GamePackSprite gpVaisseauBack = (GamePackSprite)EntityFactory.getInstance().peekFirst("VaisseauBack");
        parent.getBackdrop().addActorToLayer(gpVaisseauBack, LayerManager.Layer.BACKGROUND);

        // The lights are positioned at -240.0f before reset is called, and the limit goes on the
        // NORMAL layer.
        LightingEaster levelLimit = (LightingEaster)EntityFactory.getInstance().acquireFree("LevelLimit");
        levelLimit.positionLights(-240.0f);
        levelLimit.reset();

        parent.getBackdrop().addActorToLayer(levelLimit, LayerManager.Layer.NORMAL);
        
        // récup terre déco bas
        SpriteActor ville1 = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        // The y values pair up as 170 with 790 and 190 with 770, each summing to 960, so the
        // 180-rotated top pieces mirror the bottom ones about y 480.
        ville1.setPosition(240.0f, 170.0f);

        parent.getBackdrop().addActorToLayer(ville1, LayerManager.Layer.FOREGROUND);

        SpriteActor vaisseau0 = (GamePackSprite)EntityFactory.getInstance().acquireFree("VaisseauSol");
        vaisseau0.setPosition(240.0f, 190.0f);
        parent.getBackdrop().addActorToLayer(vaisseau0, LayerManager.Layer.FOREGROUND);

        // récup terre déco haut
        SpriteActor ville3 = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        ville3.setPosition(240.0f, 790.0f);
        ville3.setRotation(180);
        parent.getBackdrop().addActorToLayer(ville3, LayerManager.Layer.FOREGROUND);

        SpriteActor vaisseau1 = (GamePackSprite)EntityFactory.getInstance().acquireFree("VaisseauSol");
        vaisseau1.setPosition(240.0f, 770.0f);
        vaisseau1.setRotation(180);
        parent.getBackdrop().addActorToLayer(vaisseau1, LayerManager.Layer.FOREGROUND);
    }

    /**
     * Adds one static bar centred at (2.4, 7.9) with half extents 7.8 by 0.1, so it spans x -5.4
     * to 10.2 and y 7.8 to 8.0; density has no effect on a static body.
     */
    protected void createGround()
    {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        def.position.set(2.3999999f, 7.8999996f);

        // We create our rigid shape and set its dimension
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(7.7999997f, 0.099999994f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.2f;
        fixtureDef.restitution = 0.4f;

        // create the platform object in our box2DWorld with the parameters defined above
        Body ground = Box2dManager.getInstance().getWorld().createBody(def);
        ground.createFixture(fixtureDef);
        // The body is tagged "ground" and the fixture is left untagged.
        ground.setUserData("ground");
        // createFixture has already copied the shape, so disposing it here frees the native shape
        // without affecting the fixture.
        shape.dispose();        
    }
}
