/*
 * Builds a stage with a ceiling made of four levels, each placing a fixed set of factory-made
 * blocks and characters, and supplies the decor and extra static bar they share. The constructor
 * sets the inherited stage fields and loads the music. build fills slots with anonymous Level
 * subclasses. Each one chains its createGround to the base floor and then to this class's
 * createGround, which adds a static bar tagged "ground" to the shared Box2D world. spawn puts the
 * background, an occasional touch handler, a light limit and decor mirrored top and bottom onto
 * the parent's backdrop layers. The second level keeps a reference to one of its entities and
 * spins it once, on its first update after build.
 */
package levels;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.BubbleBackground;
import app.game.cats.CrossCat;
import app.game.cats.GamePackSprite;
import app.screen.ScreenManager;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import physics.Box2dManager;
import level.LightingEaster;
import com.badlogic.gdx.math.MathUtils;

/**
 * Declares no fields of its own: hasCeiling, music, volume, slots, touchHandler and touchable are
 * all inherited from StageElement and only assigned or used here.
 */
public class CakeLevel extends StageElement
{
    /**
     * The title goes to the superclass constructor first, as Java requires, so the inherited
     * fields below are set only after that constructor has finished.
     */
    public CakeLevel(ScreenManager parent)
    {
        super("Piece of cake", parent);
        hasCeiling = true;
        // Gdx.audio.newMusic returns a streamed, disposable Music object; nothing here starts
        // playback or sets looping, and volume keeps the same 0.2 that is applied to the object on
        // the next line.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/space.mp3"));
        music.setVolume(0.2f);
        volume = 0.2f;
    }
    
    @Override
    protected void build()
    {
        // Clearing first means a repeated build replaces the four levels instead of appending a
        // second set; the order of the add calls below is the order in slots, so index 0 is the
        // first level.
        slots.clear();

        Level level_0;
        // The title concatenates left to right as strings: "0"+1 gives "01", then "-0" and 1 are
        // appended, giving "01-01". The local variable holds the same reference that goes into
        // slots.
        slots.add(level_0 = new Level("0"+1+"-0"+1+" Versus Vaisseau Avec Plafond")
        {
            @Override
            public void createGround()
            {
                // The stage's createGround follows the floor, so each restart of this level ends
                // with a freshly built "ground" body.
                super.createGround();
                CakeLevel.this.createGround();
            }
            
            @Override
            public void build()
            {
                // Each call hands one freshly obtained factory entity to a Level category method
                // (rope, plank, enemy or zombie); every x and y in this level is a multiple of 30,
                // for example -90, 210 and 300.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-90.0f, 210.0f));
                // 1.5707964f is the float value of π/2, and 3.1415927f in later levels is π.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-90.0f, 300.0f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-60.0f, 390.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyString(-90.0f, 480.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(0.0f, 570.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-90.0f, 660.0f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-90.0f, 750.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(90.0f, 510.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(60.0f, 450.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150.0f, 390.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150.0f, 240.0f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240.0f, 330.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330.0f, 210.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(510.0f, 210.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(420.0f, 270.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyString(150.0f, 540.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyString(330.0f, 420.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyString(510.0f, 360.0f));
                // This level has a single addZombie call, made after all of its ropes, planks and
                // enemies.
                addZombie(EntityFactory.getInstance().obtainSuperKittyString(90.0f, 660.0f));
            }
        }
        );

        Level level_1;
        slots.add(level_1 = new Level("0"+1+"-0"+2+" Versus Spaceship Meet Electric Cube")
        {
            // Records whether update has already applied the one-time spin to electricCube.
            protected boolean triggered = false;
            // Stays null until build runs. update dereferences it without a check, so
            // build must run before the first update.
            protected CrossCat electricCube = null;
            
            @Override
            public void update(final float delta)
            {
                // super.update runs first, so the base level's work for this frame is done before
                // the impulse below is applied.
                super.update(delta);
                
                // In Box2D a negative angular impulse turns a body clockwise, and the true
                // argument wakes the body if it was sleeping, so the -0.5 kick takes effect even
                // on a resting piece.
                if (!triggered)
                {
                    // This runs on the first update rather than inside build, and the flag
                    // then skips it on every later frame.
                    electricCube.getBody().applyAngularImpulse(-0.5f, true);
                    triggered = true;
                }
            }
            
            @Override
            public void createGround()
            {
                super.createGround();
                // The stage's createGround follows the floor, the same order as the other
                // levels.
                CakeLevel.this.createGround();
            }
            
            @Override
            public void build()
            {
                // The four Tuned planks form two pairs at x -120 and 120, one pair at y 210 and
                // one at y 750, all with 0.0 for both trailing arguments.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(-120.0f, 210.0f, 0.0f, 0.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(120.0f, 210.0f, 0.0f, 0.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(-120.0f, 750.0f, 0.0f, 0.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(120.0f, 750.0f, 0.0f, 0.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(-60.0f, 660.0f, 3.1415927f, -1.0f));
                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDownScaled(570.0f, 690.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Tuned(480.0f, 630.0f, 0.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(570.0f, 570.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(390.0f, 570.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(390.0f, 690.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(390.0f, 510.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(390.0f, 450.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(570.0f, 510.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(570.0f, 450.0f, -1.0f));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(540.0f, 750.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(420.0f, 750.0f, 1.0f));
                addZombie(EntityFactory.getInstance().obtainSuperKittyStringFlagged(60.0f, 300.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Rotated(270.0f, 690.0f, 1.5707964f, 0.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Rotated(270.0f, 270.0f, 1.5707964f, 0.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(270.0f, 390.0f, 0.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(270.0f, 570.0f, 0.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(-180.0f, 270.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(180.0f, 690.0f, -1.0f));
                // The assignment inside the call captures the same entity that addEnemy receives,
                // so the spin in update acts on a piece that belongs to this level; it is also the
                // last entity this build adds.
                addEnemy(electricCube = EntityFactory.getInstance().obtainArmyKittyStringFlagged(150.0f, 480.0f, 0.0f, 0.0f));
                // Clearing the flag at the end of build re-arms the spin for every rebuild of this
                // level, not just the first.
                triggered = false;
            }
        }
        );

        Level level_2;
        // Concatenates to "01-03".
        slots.add(level_2 = new Level("0"+1+"-0"+3+" Versus vaisseau WTF v2")
        {
            @Override
            public void createGround()
            {
                super.createGround();
                CakeLevel.this.createGround();
            }
            
            @Override
            public void build()
            {
                // In this level, the last argument of every factory call is 1.0 or -1.0.
                addRope(EntityFactory.getInstance().obtainRotatedCube(-120.0f, 240.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(-60.0f, 330.0f, 0.0f, 1.0f));
                // Both enemies placed at y 252.5 (x 0 and 420) break the 30-step spacing used by
                // the other pieces, as does the one at y 612.5.
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(0.0f, 252.5f, 1.5707964f, -1.0f));
                addZombie(EntityFactory.getInstance().obtainSuperKittyStringFlagged(0.0f, 420.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(-150.0f, 420.0f, 1.5707964f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(270.0f, 420.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(300.0f, 240.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(420.0f, 390.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(360.0f, 330.0f, 0.0f, 1.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(420.0f, 252.5f, 1.5707964f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(0.0f, 210.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(420.0f, 210.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(180.0f, 690.0f, 1.5707964f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(180.0f, 570.0f, 0.0f, -1.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(270.0f, 612.5f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(90.0f, 630.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(180.0f, 480.0f, 1.5707964f, -1.0f));
            }
        }
        );

        Level level_3;
        // Concatenates to "01-04".
        slots.add(level_3 = new Level("0"+1+"-0"+4+" Versus vaisseau asymetrique")
        {
            @Override
            public void createGround()
            {
                super.createGround();
                CakeLevel.this.createGround();
            }
            
            @Override
            public void build()
            {
                addRope(EntityFactory.getInstance().obtainRotatedCube(240.0f, 210.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(60.0f, 270.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(450.0f, 390.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(240.0f, 330.0f, 0.0f, 1.0f));
                // This is the level's only addBox call, placing a red cube at (240, 270).
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(240.0f, 270.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(540.0f, 300.0f, 1.5707964f, -1.0f));
                // The two enemies and the zombie share y 480, at x -60, 540 and 240.
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(-60.0f, 480.0f, 0.0f, 1.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(540.0f, 480.0f, 0.0f, 1.0f));
                addZombie(EntityFactory.getInstance().obtainSuperKittyStringFlagged(240.0f, 480.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(240.0f, 390.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(-90.0f, 210.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(-30.0f, 210.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(510.0f, 210.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(570.0f, 210.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(-60.0f, 300.0f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDownScaled(-150.0f, 210.0f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(-60.0f, 750.0f, 0.0f, 0.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(540.0f, 750.0f, 0.0f, 0.0f));
                // The middle plank at x 240 differs from the two outer ones at y 750 only in its
                // last argument, 1.0 instead of 0.0.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(240.0f, 750.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(240.0f, 690.0f, 0.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(150.0f, 630.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(330.0f, 630.0f, -1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(30.0f, 390.0f, 0.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(630.0f, 210.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(150.0f, 270.0f, 0.0f, -1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(330.0f, 270.0f, 0.0f, 1.0f));
                // These two enemies mirror each other about x 240, at 30 and 450, with π and -1.0
                // as trailing arguments.
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(30.0f, 660.0f, 3.1415927f, -1.0f));
                addEnemy(EntityFactory.getInstance().obtainArmyKittyStringFlagged(450.0f, 660.0f, 3.1415927f, -1.0f));
                addRope(EntityFactory.getInstance().obtainRotatedCube(420.0f, 240.0f, 1.5707964f, -1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(420.0f, 330.0f, 1.0f));
            }
        }
        );
    }
    
    @Override
    public void spawn(final ScreenManager parent)
    {
        // peekFirst is used for the space background and the ship back sprite, and acquireFree for
        // the limit and decor pieces; each cast assumes the factory returns that type under the
        // given name, and a mismatch throws ClassCastException.
        BubbleBackground backSpace = (BubbleBackground)EntityFactory.getInstance().peekFirst("Space");
        backSpace.setSpeed(0.4f);
        parent.getBackdrop().addActorToLayer(backSpace, LayerManager.Layer.BACKGROUND);
        // The background is registered in two roles: as an actor on the BACKGROUND layer and in
        // the backdrop's updatable list.
        parent.getBackdrop().addUpdatable(backSpace);

        // drawn always below
        if (MathUtils.randomBoolean(0.005f))
        {
            // MathUtils.randomBoolean(0.005f) is true with probability 0.005, about one spawn in
            // 200; only then is the touch handler reset and attached, and touchable records which
            // way the draw went.
            touchHandler.reset();
            parent.getBackdrop().addActorToLayer(touchHandler, LayerManager.Layer.BACKGROUND);
            parent.getBackdrop().addUpdatable(touchHandler);
            touchable = true;
        }
        else touchable = false;

        // drawn always below
        GamePackSprite gpVaisseauBack = (GamePackSprite)EntityFactory.getInstance().peekFirst("VaisseauBack");
        // Added without setPosition, so it keeps whatever position it already holds.
        parent.getBackdrop().addActorToLayer(gpVaisseauBack, LayerManager.Layer.BACKGROUND);

        // positionLights(-240.0f) is called before reset; the limit is the only piece this method
        // puts on the NORMAL layer.
        LightingEaster levelLimit = (LightingEaster)EntityFactory.getInstance().acquireFree("LevelLimit");
        levelLimit.positionLights(-240.0f);
        levelLimit.reset();

        parent.getBackdrop().addActorToLayer(levelLimit, LayerManager.Layer.NORMAL);
        
        // récup terre déco bas
        SpriteActor ville1 = (GamePackSprite)EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        // The bottom pair sits at y 170 and 190, and the top pair at y 790 and 770, rotated by
        // 180; each pair sums to 960, so the top decor mirrors the bottom about y 480, all centred
        // on x 240.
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
     * Called from each level's createGround after the base floor; it builds one static bar in
     * Box2D world units and adds it to the world held by Box2dManager.
     */
    protected void createGround()
    {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        // Static bodies in Box2D have no mass and are not moved by forces, so the density of 1.0
        // set below does not make this bar move; its centre is at (2.4, 7.9).
        def.position.set(2.3999999f, 7.8999996f);

        // We create our rigid shape and set its dimension
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so the bar is 15.6 wide and 0.2 tall: x runs from 2.4-7.8 =
        // -5.4 to 10.2, and y from 7.8 to 8.0.
        shape.setAsBox(7.7999997f, 0.099999994f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.2f;
        // Box2D mixes these values with those of the touching fixture, friction by geometric mean
        // and restitution by maximum, so a body hitting the bar rebounds with at least 0.4
        // restitution.
        fixtureDef.restitution = 0.4f;

        // create the platform object in our box2DWorld with the parameters defined above
        Body ground = Box2dManager.getInstance().getWorld().createBody(def);
        ground.createFixture(fixtureDef);
        // Only the body carries the "ground" tag; the fixture gets no user data of its own.
        ground.setUserData("ground");
        // createFixture copies the shape, so disposing the native PolygonShape here frees its
        // memory without affecting the body; disposing it before createFixture would leave the
        // fixture definition pointing at a freed shape.
        shape.dispose();        
    }
}
