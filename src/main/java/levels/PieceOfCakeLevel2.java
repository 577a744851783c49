/*
 * Defines the "Piece of cake" stage: four introductory levels, city music and the city backdrop.
 * The structure matches the other stage. build() clears `slots` and adds anonymous Level
 * subclasses whose buildLayout() places panels, cubes, boxes, enemies, VIPs, ropes and moving
 * parts through the EntityFactory singleton. None of these levels overrides onReset(), so reset is
 * left entirely to Level. spawn() fills the calling screen's backdrop layers, starting from a
 * "VilleBack" sprite instead of a gradient.
 */
package levels;

import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import actors.TimedEffectActor;
import app.game.cats.GamePackSprite;
import app.game.cats.ParticleSprite;
import app.screen.ScreenManager;
import level.LightingEaster;

/**
 * A StageElement is a folder containing all levels of a stage
 * 
 */
public class PieceOfCakeLevel2 extends StageElement {
    /**
     * Hands the name "Piece of cake" and the calling screen to StageElement. It then loads the
     * shared city track and keeps the Music object and the `volume` field at the same 0.1 level.
     */
    public	PieceOfCakeLevel2(ScreenManager p_callingScreen)
    {
        super("Piece of cake", p_callingScreen);

        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/city.mp3"));            
        music.setVolume(0.1f);

        volume = 0.1f;
    }

    @Override
    protected void build()
    {
        // Clearing before adding keeps repeated builds from stacking duplicate levels. The add
        // order gives the sequence 01-01, 01-02, 01-03, 01-04.
        slots.clear();
        // The title evaluates to "01-01 Dominos Army Kitty": "0"+1 gives "01" on both sides of the
        // dash.
        Level levelA = new Level(new StringBuilder().append("0").append(1).toString()+"-"+
                new StringBuilder().append("0").append(1).toString()+
        " "+"Dominos Army Kitty")
        {
            @Override
            public void buildLayout()
            {
                // The top structure is a 2x1 cube at y=810 resting on two 2x1 cubes at x=30 and
                // 150. Those sit on two more 2x1 cubes at y=630, so the stack narrows upward.
                add(EntityFactory.getInstance().obtainGrayCube2x1(90, 810));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(30, 720, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150,720, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1(30, 630));
                add(EntityFactory.getInstance().obtainGrayCube2x1(150, 630));
                // Four stars are registered as enemies here, at x=-150, -30, 90 and 210. Each sits
                // above a panel or a 4x1 cube at lower y.
                addEnemy(EntityFactory.getInstance().createStar(-150,480));
                addPanel(EntityFactory.getInstance().createRotatedPanel(-150,300,1.5707964f));
                addEnemy(EntityFactory.getInstance().createStar(-30,540)); 
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-30,360, 1.5707964f));
                add(EntityFactory.getInstance().createBox(-60,210));
                add(EntityFactory.getInstance().createBox(0,210));
                add(EntityFactory.getInstance().createBox(90,  570));
                addEnemy(EntityFactory.getInstance().createStar(90,  480));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(90,300, 1.5707964f));
                add(EntityFactory.getInstance().createBox(210,  570));
                addEnemy(EntityFactory.getInstance().createStar(210,  480));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(210,300, 1.5707964f));
                // The only VIP in this level sits at (330, 466), above the rotated panel at (330,
                // 300).
                addVIP(EntityFactory.getInstance().createVip(330, 466));
                addPanel(EntityFactory.getInstance().createRotatedPanel(330,300, 1.5707964f));

                // The moving block is far to the right at x=660, apart from every other piece. Its
                // remaining arguments are passed to the factory as given.
                add(EntityFactory.getInstance().createMovingBlock(660,210, +50, 0.60f, 600, 5f));

            }
        };

        slots.add(levelA);

        // Evaluates to "01-02 Easy megacity".
        Level levelB = new Level(new StringBuilder().append("0").append(1).toString()+
                "-"+
                new StringBuilder().append("0").append(2).toString()+
        " "+"Easy megacity")
        {
            @Override
            public void buildLayout()
            {
                // Three stars surround the VIP at (240, 466): one above on the slab at y=670, and
                // one on each side at x=150 and 330.
                addEnemy(EntityFactory.getInstance().createStar(240, 670));
                add(EntityFactory.getInstance().createSlab(240, 570));
                addEnemy(EntityFactory.getInstance().createStar(150, 480));
                addVIP(EntityFactory.getInstance().createVip(240, 466));

                addEnemy(EntityFactory.getInstance().createStar(330, 480)); 
                add(EntityFactory.getInstance().obtainGrayCube2x1(180, 390));
                addPanel(EntityFactory.getInstance().createPanel(300, 390));
                add(EntityFactory.getInstance().createSlab(240,330));
                // Three 2x1 cubes at x=150, 210 and 270, spaced 60 apart, hold up the slab at
                // (240, 330), which carries the cube and panel row at y=390.
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150, 240, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(210,240, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(270,240, 1.5707964f));
                // The rope at (330, 270) is registered through addRope and sits directly above the
                // box at (330, 210).
                addRope(EntityFactory.getInstance().createSpecial(330, 270));
                add(EntityFactory.getInstance().createBox(330, 210));


            }
        };

        slots.add(levelB);

        // Evaluates to "01-03 Rebond".
        Level levelC = new Level(new StringBuilder().append("0").append(1).toString()+
                "-"+
                new StringBuilder().append("0").append(3).toString()+
        " "+"Rebond")
        {
            @Override
            public void buildLayout()
            {
                // A wide panel at x=-220 and a star at x=-40 share height y=300. The VIP is raised
                // to (140, 646) on a 4x1 cube above a box and a corner panel.
                addPanel(EntityFactory.getInstance().createWidePanel(-220, 300));
                addEnemy(EntityFactory.getInstance().createStar(-40, 300));
                addVIP(EntityFactory.getInstance().createVip(140, 646));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(140, 480, 1.5707964f));
                add(EntityFactory.getInstance().createBox(140,330));
                addPanel(EntityFactory.getInstance().createCornerPanel(140,270));


                // The floor runs along y=210. It starts with a low panel at x=-240, a panel at -60
                // and an edge piece at 60, then continues with ground pieces at 240, 480 and 720,
                // spaced 240 apart.
                addPanel(EntityFactory.getInstance().createLowPanel(-240, 210));
                addPanel(EntityFactory.getInstance().createPanel(-60, 210));
                add(EntityFactory.getInstance().createGroundEdge(60, 210));
                add(EntityFactory.getInstance().createGround(240, 210));
                add(EntityFactory.getInstance().createGround(480, 210));
                add(EntityFactory.getInstance().createGround(720, 210));

                // The moving beam at (570, 690) is placed just above the slab at (570, 630). That
                // slab rests on two columns of 2x1 cubes at x=480 and 660, each three pieces high
                // (y=300, 420, 540).
                add(EntityFactory.getInstance().createMovingBeam(570,690,50, 0.6f, 80f, 0.5f)); 

                add(EntityFactory.getInstance().createSlab(570, 630));

                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(480, 540, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(480, 420, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(480, 300, 1.5707964f));

                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(660, 540, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(660, 420, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(660, 300, 1.5707964f));
            }
        };

        slots.add(levelC);

        // Evaluates to "01-04 Need eclectrocution", with the name string kept exactly as written.
        Level levelD = new Level(new StringBuilder().append("0").append(1).toString()+
                "-"+
                new StringBuilder().append("0").append(4).toString()+
        " "+ "Need eclectrocution")
        {
            @Override
            public void buildLayout()
            {

                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-120, 240, 1.5707964f));
                // The two electro discs are registered through addPlate, not add, at (-120, 690)
                // and (-120, 390). Each takes the same two extra arguments, 100f and 0.70f.
                addPlate(EntityFactory.getInstance().createElectroDisc(-120,690, 100f, 0.70f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-120, 540, 1.5707964f));
                addPlate(EntityFactory.getInstance().createElectroDisc(-120,390, 100f, 0.70f));

                add(EntityFactory.getInstance().createBox(60, 390));


                add(EntityFactory.getInstance().createSlab(-30, 330));

                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(60,240, 1.5707964f));

                add(EntityFactory.getInstance().createBox(240, 510));
                add(EntityFactory.getInstance().createSlab(150,450));
                // Two stars, at (240, 360) and (600, 360), each sit on a turned panel at y=240.
                addEnemy(EntityFactory.getInstance().createStar(240,360));
                addPanel(EntityFactory.getInstance().createTurnedPanel(240,240, 1.5707964f));




                // Three ropes are registered: one at (240, 750) above the cube at x=240, and two
                // at x=420 (y=630 and 450), above and below the box at (420, 510).
                addRope(EntityFactory.getInstance().createSpecial(240,750));




                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 660, 1.5707964f));

                addRope(EntityFactory.getInstance().createSpecial(420,630));
                add(EntityFactory.getInstance().createSlab(330, 570));
                add(EntityFactory.getInstance().createBox(420, 510));

                addRope(EntityFactory.getInstance().createSpecial(420,450));

                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(420, 360, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(420,240, 1.5707964f));

                // The VIP at (510, 706) tops a column of a 2x1 cube, a 4x1 cube and a square panel
                // at x=510.
                addVIP(EntityFactory.getInstance().createVip(510, 706));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(510, 600, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(510,420, 1.5707964f));
                addPanel(EntityFactory.getInstance().createSquarePanel(510,240));


                addEnemy(EntityFactory.getInstance().createStar(600,360));
                addPanel(EntityFactory.getInstance().createTurnedPanel(600,240, 1.5707964f));

            }
        };

        slots.add(levelD);


    }

    /**
     * Adds only backdrop actors to the calling screen. Every factory result is cast to a concrete
     * type, so a name bound to another type throws ClassCastException.
     */
    @Override
    public void spawn(ScreenManager p_callingScreen)
    {
        // "VilleBack" is added first and "VilleFront" second, both to BACKGROUND.
        final GamePackSprite villeBack = (GamePackSprite) EntityFactory.getInstance().createNamed("VilleBack");
        p_callingScreen.getBackdrop().addActorToLayer(villeBack, LayerManager.Layer.BACKGROUND);


        final GamePackSprite villeFront = (GamePackSprite) EntityFactory.getInstance().createNamed("VilleFront");
        p_callingScreen.getBackdrop().addActorToLayer(villeFront, LayerManager.Layer.BACKGROUND);

        // Both chimney smokes are registered as drawn actors and as updatables. Their duration is
        // then set to 0, the same as in the other stage.
        final TimedEffectActor smokeFront = (TimedEffectActor) EntityFactory.getInstance().createNamed("FumeeCheminee");
        smokeFront.setPosition(619, 480);
        p_callingScreen.getBackdrop().addActorToLayer(smokeFront, LayerManager.Layer.BACKGROUND);
        p_callingScreen.getBackdrop().addUpdatable(smokeFront);
        smokeFront.setDuration(0);



        final TimedEffectActor smokeback = (TimedEffectActor) EntityFactory.getInstance().createNamed("FumeeCheminee");
        smokeback.setPosition(245, 450);
        p_callingScreen.getBackdrop().addActorToLayer(smokeback, LayerManager.Layer.BACKGROUND);
        p_callingScreen.getBackdrop().addUpdatable(smokeback);
        smokeback.setDuration(0);

        // The limit x = -240 is set before reset() is called. No layout in this stage places a
        // part further left than x = -240.
        final LightingEaster levelAzap = (LightingEaster) EntityFactory.getInstance().createNamed("LevelLimit");
        levelAzap.positionLights(-240);
        levelAzap.reset();
        // The level limit is the only actor placed on the NORMAL layer.
        p_callingScreen.getBackdrop().addActorToLayer(levelAzap, LayerManager.Layer.NORMAL);

        //L'herbe du level
        final SpriteActor grass = (GamePackSprite) EntityFactory.getInstance().createNamed("ville_xl_herbe");
        // The GamePackSprite cast result is stored as a SpriteActor, which compiles only because
        // GamePackSprite extends SpriteActor.
        grass.setPosition(240, 170);
        p_callingScreen.getBackdrop().addActorToLayer(grass, LayerManager.Layer.FOREGROUND);

        //Les particules du level
        final ParticleSprite particuleManhattan =  new ParticleSprite("level1", "manhattan_herbe_xl", 240, 450);
        // The particle sprite is built with its constructor rather than the factory, and its
        // position (240, 450) is given there.
        p_callingScreen.getBackdrop().addActorToLayer(particuleManhattan, LayerManager.Layer.FOREGROUND);  
    }
}
