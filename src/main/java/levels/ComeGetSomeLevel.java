/*
 * Defines the "Come get some" stage: its music, two puzzle levels and the scenery drawn behind and
 * in front of them. The constructor loads the music and passes the stage name and calling screen
 * to StageElement. build() refills `slots` with two anonymous Level subclasses. Each level places
 * its pieces in buildLayout() and, in onReset(), raises `dischargeStarted` and may show a tutorial
 * dialogue. spawn() is separate from build(): it adds only backdrop actors (gradient, city,
 * chimney smoke, level limit, grass, particles) to the calling screen's layers.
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
import app.screen.ScreenManager;
import app.screen.DialogueManager;
import app.screen.ServiceLocator;
import level.LightingEaster;

/**
 * A StageElement is a folder containing all levels of a stage
 * 
 */
public class ComeGetSomeLevel extends StageElement {
    /**
     * Passes the display name and calling screen to the StageElement constructor, then sets up the
     * stage music.
     */
    public	ComeGetSomeLevel(ScreenManager p_callingScreen)
    {
        super("Come get some", p_callingScreen);

        // A new Music object is loaded from the internal asset on each construction. The 0.1
        // volume is set on the object and also stored in the inherited `volume` field, so both
        // hold the same value.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/city.mp3"));            
        music.setVolume(0.1f);

        volume = 0.1f;
    }

    @Override
    protected void build()
    {
        // Clearing first makes a repeated build() replace the levels rather than append
        // duplicates. The order of the slots.add calls below fixes the level order: first the
        // "03-01" level, then "03-02".
        slots.clear();
        // The title is assembled piece by piece: "0"+3 gives "03", then "-", then "0"+1 gives
        // "01", then " Bouboules". The result is "03-01 Bouboules".
        Level levelA = new Level(new StringBuilder().append("0").append(3).toString()+
                "-"+
                new StringBuilder().append("0").append(1).toString()+
        " "+"Bouboules")
        {
            @Override
            public void onReset()
            {
                // The base reset runs before the flag is set, so anything the base class does on
                // reset cannot overwrite `dischargeStarted` afterwards.
                super.onReset();

                dischargeStarted = true;

                // The "TUTO_EASTER" flag is read with a default of false. In this file it is only
                // read, never written, so while it stays false every reset shows the dialogue
                // again.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_EASTER", false))
                {
                    final Array entities  = new Array();
                    final ObjectMap<String, Object> highlightedEntities  = new ObjectMap<>();
                    // The dialogue receives a one-element array holding the profile entry for
                    // "TUTO_EASTER", plus an empty highlight map, so no entity is highlighted.
                    entities.add(ServiceLocator.getInstance().getProfile().getEntry("TUTO_EASTER"));                    
                    DialogueManager.getInstance().showDialogue(entities, highlightedEntities, "TUTO_EASTER");
                }
            }

            @Override
            public void buildLayout()
            {
                // The right-hand structure puts a panel and a 2x1 cube at ground height y=210. It
                // stands three 4x1 cubes at x=510, 600 and 690, lays a slab across them at y=510,
                // and places the single VIP on top at (600, 600).
                addPanel(EntityFactory.getInstance().createPanel(660,210));
                add(EntityFactory.getInstance().obtainGrayCube2x1(540, 210));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(600,360, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(510,360, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(690,360, 1.5707964f));
                add(EntityFactory.getInstance().createSlab(600,510)); 
                addVIP(EntityFactory.getInstance().createBigVip(600,600));

                // The centre group is a ball on a slab over the box at x=240. Boxes at x=150 and
                // 330 sit on both sides, at y=210 and y=330.
                add(EntityFactory.getInstance().createBox(240,210));
                add(EntityFactory.getInstance().createSlab(240,270));
                add(EntityFactory.getInstance().createBall(240,330));
                add(EntityFactory.getInstance().createBox(150,210));  
                add(EntityFactory.getInstance().createBox(330,210)); 
                add(EntityFactory.getInstance().createBox(150,330));  
                add(EntityFactory.getInstance().createBox(330,330)); 
                // The left-hand structure repeats the right one 720 units to the left, with
                // columns at -210, -120 and -30. A moving beam replaces the VIP above its slab.
                addPanel(EntityFactory.getInstance().createPanel(-180,210));
                add(EntityFactory.getInstance().obtainGrayCube2x1(-60, 210));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-120,360, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-210,360, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-30,360, 1.5707964f));
                add(EntityFactory.getInstance().createSlab(-120,510));
                add(EntityFactory.getInstance().createMovingBeam(-120,570,45, 0.5f, 215f, 1.9f));  
            }
        };

        // The first level is added before the second is built, which keeps it at index 0.
        slots.add(levelA);

        // This title evaluates to "03-02 V2". The reset logic below matches the first level: set
        // `dischargeStarted`, then show the tutorial dialogue while the preference is false.
        Level levelB = new Level(new StringBuilder().append("0").append(3).toString()+"-"+new StringBuilder().append("0").append(2).toString()+
        " "+"V2")
        {
            @Override
            public void onReset()
            {
                super.onReset();

                dischargeStarted = true;

                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_EASTER", false))
                {
                    final Array entities  = new Array();
                    final ObjectMap<String, Object> highlightedEntities  = new ObjectMap<>();
                    entities.add(ServiceLocator.getInstance().getProfile().getEntry("TUTO_EASTER"));                    
                    DialogueManager.getInstance().showDialogue(entities, highlightedEntities, "TUTO_EASTER");
                }
            }
            @Override
            public void buildLayout()
            {
                // This level registers two VIPs, one at (240, 480) and one at (630, 300), and
                // three panels through addPanel.
                addPanel(EntityFactory.getInstance().createTurnedPanel(240,240, 1.5707964f));
                add(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 360, 1.5707964f));
                addVIP(EntityFactory.getInstance().createBigVip(240, 480));
                add(EntityFactory.getInstance().createBall(240, 660));  


                // Boxes at x=-150 run from y=210 to 390 in 60-unit steps. They continue from 510
                // to 630 further down; the gap at y=450 is filled by the moving block.
                add(EntityFactory.getInstance().createBox(-150, 390));
                add(EntityFactory.getInstance().createBox(-150, 330));
                add(EntityFactory.getInstance().createBox(-150, 270));
                add(EntityFactory.getInstance().createBox(-150, 210));



                // Pillars at x=120 and x=360 (y=270 and 570) and blocks at y=420 form a frame
                // around the centre column of panel, cube and VIP at x=240.
                add(EntityFactory.getInstance().createScaledPillar(120, 270, 1.5707964f, 1.f));
                add(EntityFactory.getInstance().createScaledPillar(120, 570, 1.5707964f, 1.f));

                add(EntityFactory.getInstance().createScaledBlock(120,420,  1.f));
                add(EntityFactory.getInstance().createScaledBlock(360,420,  1.f));

                add(EntityFactory.getInstance().createScaledPillar(360, 570, 1.5707964f, 1.f));
                add(EntityFactory.getInstance().createScaledPillar(360, 270, 1.5707964f, 1.f));

                addPanel(EntityFactory.getInstance().createTurnedPanel(240,570, 1.5707964f));
                addPanel(EntityFactory.getInstance().createPanel(630,210));
                addVIP(EntityFactory.getInstance().createBigVip(630, 300));

                // At x=-30, ropes and balls alternate every 60 units: rope 210, ball 270, rope
                // 330, ball 390, rope 450, ball 510, rope 570, ball 630.
                addRope(EntityFactory.getInstance().createSpecial(-30, 210));
                addRope(EntityFactory.getInstance().createSpecial(-30, 570));

                add(EntityFactory.getInstance().createBall(-30, 270));
                add(EntityFactory.getInstance().createBall(-30, 390));
                add(EntityFactory.getInstance().createBall(-30, 510));
                add(EntityFactory.getInstance().createBall(-30, 630));

                addRope(EntityFactory.getInstance().createSpecial(-30, 450));
                addRope(EntityFactory.getInstance().createSpecial(-30, 330));

                add(EntityFactory.getInstance().createBox(-150, 510));
                add(EntityFactory.getInstance().createBox(-150, 570));
                add(EntityFactory.getInstance().createBox(-150, 630));

                // Sits at (-150, 450), the only free slot in the box column at x=-150.
                add(EntityFactory.getInstance().createMovingBlock(-150, 450, 155f, 1.2f, 80f, 0.6f));

            }
        };


        slots.add(levelB);


    }

    /**
     * Builds the scenery for the calling screen's backdrop. No level pieces are added here. Each
     * named actor comes from the factory and is cast to its concrete type, so a name mapped to
     * another type fails with a ClassCastException.
     */
    @Override
    public void spawn(ScreenManager p_callingScreen)
    {
        // The "Degrade" sprite takes the place of the "VilleBack" sprite used by the other stage.
        final SpriteActor fond = (SpriteActor) EntityFactory.getInstance().createNamed("Degrade");
        p_callingScreen.getBackdrop().addActorToLayer(fond, LayerManager.Layer.BACKGROUND);

        final GamePackSprite villeFront = (GamePackSprite) EntityFactory.getInstance().createNamed("VilleFront");
        p_callingScreen.getBackdrop().addActorToLayer(villeFront, LayerManager.Layer.BACKGROUND);


        // Each smoke effect is added twice: as an actor to draw and as an updatable. Both effects
        // get a duration of 0 after registration.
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

        // The limit x = -240 is set before reset(). The left-most part in these layouts is at x =
        // -210.
        final LightingEaster levelAzap = (LightingEaster) EntityFactory.getInstance().createNamed("LevelLimit");
        levelAzap.positionLights(-240);
        levelAzap.reset();
        // Unlike the other scenery, the level limit goes on the NORMAL layer, not BACKGROUND or
        // FOREGROUND.
        p_callingScreen.getBackdrop().addActorToLayer(levelAzap, LayerManager.Layer.NORMAL);

        //L'herbe du level
        final SpriteActor grass = (GamePackSprite) EntityFactory.getInstance().createNamed("ville_xl_herbe");
        // The grass is cast to GamePackSprite but held as SpriteActor, which compiles only because
        // GamePackSprite is a SpriteActor subtype.
        grass.setPosition(240, 170);
        p_callingScreen.getBackdrop().addActorToLayer(grass, LayerManager.Layer.FOREGROUND);

        //Les particules du level
        final ParticleSprite particuleManhattan =  new ParticleSprite("level1", "manhattan_herbe_xl", 240, 450);
        // The particle sprite is constructed directly instead of through the factory, with its
        // position (240, 450) given to the constructor.
        p_callingScreen.getBackdrop().addActorToLayer(particuleManhattan, LayerManager.Layer.FOREGROUND);  
    }
}
