/*
 * Holds one stage of four levels plus its backdrop. The constructor loads the stage music. build()
 * empties the level list and refills it with four anonymous Level subclasses, each placing pieces
 * through EntityFactory in its own build(). The first level also overrides onReset() to show a
 * tutorial dialogue. spawn() takes sprites from EntityFactory by string key and adds them to the
 * screen manager's backdrop in three layers: BACKGROUND, NORMAL and FOREGROUND. Level layouts and
 * the backdrop hold no shared state; they only share the factory and manager singletons.
 */
package levels;

import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.GamePackSprite;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import com.badlogic.gdx.utils.Array;
import level.Clouds;
import level.LightingEaster;

/**
 * Countryside stage with four levels. The constructor sets the title, music and volume, and build()
 * fills the level list.
 */
public class CountrysideLevel2 extends StageElement {
    public CountrysideLevel2(ScreenManager screenManager) {
        super("Piece of cake", screenManager);
        // Music is loaded from sounds/countryside_1.mp3. The same 0.6 value is passed to the
        // loaded sound and stored as the stage volume.
        this.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/countryside_1.mp3"));
        this.music.setVolume(0.6F);
        this.volume = 0.6F;
    }

    @Override
    protected void build() {
        // Clearing first keeps the list at exactly four levels if build() runs again; without it,
        // each call would append four more.
        this.slots.clear();
        // ("0" + 1) concatenates to "01", so this title starts with "01-01 " followed by the level
        // text; later levels change only the second number.
        Level level = new Level(("0" + 1) + "-" + ("0" + 1) + " Sym\ufffdtrique pas facile") {
            @Override
            public void onReset() {
                // dischargeStarted is assigned after super.onReset() returns, so it is true on
                // leaving this method whatever the base reset set it to.
                super.onReset();
                this.dischargeStarted = true;
                // Show the versus tutorial until it has been seen once
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_VERSUS", false)) {
                    // The three profile strings are added in order 1, 2, 3 and become the pages of
                    // one titled dialogue tagged TUTO_VERSUS.
                    Array pages = new Array();
                    pages.add(ServiceLocator.getInstance().getProfile().get("TUTO_VERSUS_1"));
                    pages.add(ServiceLocator.getInstance().getProfile().get("TUTO_VERSUS_2"));
                    pages.add(ServiceLocator.getInstance().getProfile().get("TUTO_VERSUS_3"));
                    DialogueManager.getInstance().showDialogueTitled(pages, "TUTO_VERSUS");
                }
            }

            @Override
            public void build() {
                // The layout mirrors around x = 240: -30 pairs with 510, 60 with 420 and 150 with
                // 330, but plank and rope types swap across the axis. For example, a plank sits at
                // (150, 330) and a rope at (330, 330), then a rope at (150, 210) and a plank at
                // (330, 210).
                this.addZombie(EntityFactory.getInstance().obtainSuperKittyString(510.0F, 530.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(-30.0F, 540.0F));
                // Every Scaled call in this stage passes the same third argument, 1.5707964F.
                this.addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(-30.0F, 270.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(510.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(510.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(60.0F, 450.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(420.0F, 450.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(150.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(330.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(240.0F, 270.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(150.0F, 210.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(330.0F, 210.0F));
            }
        };
        this.slots.add(level);
        // Title resolves to "01-02 " followed by the text.
        level = new Level(("0" + 1) + "-" + ("0" + 2) + " 4 Army et petits cubes") {
            @Override
            public void build() {
                // This layout also mirrors around x = 240: -150 pairs with 630, 30 with 450 and
                // -60 with 540. Each side has two army kitties on a 4x1 with legs of a 1x1 over an
                // upright 2x1.
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(-150.0F, 480.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(30.0F, 480.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(-60.0F, 390.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(-150.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-150.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(30.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(30.0F, 240.0F, 1.5707964F));
                // Four dark 1x1 planks form a column at x = 120, stepping down 60 each from y 390
                // to 210. This column is mirrored at x = 360 by the super kitty on two gray 1x1
                // cubes.
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120.0F, 390.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120.0F, 330.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120.0F, 270.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120.0F, 210.0F));
                this.addZombie(EntityFactory.getInstance().obtainSuperKittyString(360.0F, 350.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(360.0F, 270.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(360.0F, 210.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(630.0F, 480.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(450.0F, 480.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(540.0F, 390.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(630.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(630.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(450.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(450.0F, 240.0F, 1.5707964F));
            }
        };
        this.slots.add(level);
        // Title resolves to "01-03 " followed by the text.
        level = new Level(("0" + 1) + "-" + ("0" + 3) + " Utilise le mort") {
            @Override
            public void build() {
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(100.0F, 780.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(10.0F, 690.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(100.0F, 630.0F));
                // addPlate takes orange contact cubes with two extra float arguments. This first
                // plate gets 124.45 and 0.7205, while the plates at (-80, 390) and (150, 210) both
                // get 95.0 and 0.55.
                this.addPlate(EntityFactory.getInstance().obtainOrangeCubeContactFull(100.0F, 570.0F, 124.45F, 0.7205F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-80.0F, 630.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-80.0F, 570.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(10.0F, 510.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-80.0F, 450.0F));
                this.addPlate(EntityFactory.getInstance().obtainOrangeCubeContactFull(-80.0F, 390.0F, 95.0F, 0.55F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-80.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(100.0F, 450.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(100.0F, 360.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x2(-50.0F, 240.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x2(70.0F, 240.0F));
                this.addPlate(EntityFactory.getInstance().obtainOrangeCubeContactFull(150.0F, 210.0F, 95.0F, 0.55F));
                // The right group is separate from the left one: a super kitty and an army kitty
                // at x 490 and 550, each on an upright 4x1, beside two 2x2 cubes stacked at x =
                // 400 and a 1x1 foot under each upright.
                this.addZombie(EntityFactory.getInstance().obtainSuperKittyString(490.0F, 530.0F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(550.0F, 540.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(490.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(550.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x2(400.0F, 360.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x2(400.0F, 240.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(530.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(590.0F, 210.0F));
            }
        };
        this.slots.add(level);
        // Title resolves to "01-04 " followed by the text.
        level = new Level(("0" + 1) + "-" + ("0" + 4) + " Army tower") {
            @Override
            public void build() {
                // Three columns at x = 110, 200 and 290 are stacked from upright 2x1 pieces at y
                // 240, 360, 480 and 600, a step of 120. Army kitties take the slots at (110, 360)
                // and (200, 600), and a 4x1 on top at y 690 carries a sphere and two green 1x1
                // cubes.
                this.addRope(EntityFactory.getInstance().obtainGraySphere2x2(200.0F, 780.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(110.0F, 750.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(290.0F, 750.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(200.0F, 690.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(110.0F, 600.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(110.0F, 480.0F, 1.5707964F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(110.0F, 360.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(110.0F, 240.0F, 1.5707964F));
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(200.0F, 600.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(200.0F, 480.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(200.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(200.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(290.0F, 600.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(290.0F, 480.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(290.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(290.0F, 240.0F, 1.5707964F));
                // A lone stack at x = 350 is spaced unevenly: army kitty at 496, gray cube at 326,
                // super kitty at 268 and dark plank at 210. The gaps are 170, 58 and 58.
                this.addArmyKitty(EntityFactory.getInstance().obtainArmyKittyString(350.0F, 496.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(350.0F, 326.0F));
                this.addZombie(EntityFactory.getInstance().obtainSuperKittyString(350.0F, 268.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube1x1(350.0F, 210.0F));
            }
        };
        this.slots.add(level);
    }

    @Override
    public void spawn(ScreenManager screenManager) {
        // acquireFree returns a general type, and each result is cast to the class this method
        // needs. If a key yields another class, the cast throws ClassCastException.
        SpriteActor background = (SpriteActor) EntityFactory.getInstance().acquireFree("Degrade");
        screenManager.getBackdrop().addActorToLayer(background, LayerManager.Layer.BACKGROUND);
        // Each cloud is added to the BACKGROUND layer and is also registered with addUpdatable. A
        // cloud left out of the updatable registration would be missing from the backdrop's
        // updatable list.
        Clouds cloud = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud.setPosition2(1000.0F, 430.0F);
        screenManager.getBackdrop().addActorToLayer(cloud, LayerManager.Layer.BACKGROUND);
        screenManager.getBackdrop().addUpdatable(cloud);
        // The variable is reused for the next cloud; the previous cloud stays in the backdrop
        // because it was already added there.
        cloud = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud.setPosition2(400.0F, 380.0F);
        screenManager.getBackdrop().addActorToLayer(cloud, LayerManager.Layer.BACKGROUND);
        screenManager.getBackdrop().addUpdatable(cloud);
        cloud = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud.setPosition2(50.0F, 430.0F);
        screenManager.getBackdrop().addActorToLayer(cloud, LayerManager.Layer.BACKGROUND);
        screenManager.getBackdrop().addUpdatable(cloud);
        GamePackSprite mountains = (GamePackSprite) EntityFactory.getInstance().acquireFree("Montagnes");
        screenManager.getBackdrop().addActorToLayer(mountains, LayerManager.Layer.BACKGROUND);
        // positionLights(-240) is called before reset(), and the actor is added to the NORMAL
        // layer only after both calls. Keep this order when editing.
        LightingEaster layering = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
        layering.positionLights(-240.0F);
        layering.reset();
        screenManager.getBackdrop().addActorToLayer(layering, LayerManager.Layer.NORMAL);
        // The result is cast to GamePackSprite but held as SpriteActor, which compiles only
        // because GamePackSprite is a SpriteActor. It is positioned with setPosition, unlike the
        // clouds, which use setPosition2.
        SpriteActor town = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        town.setPosition(240.0F, 170.0F);
        screenManager.getBackdrop().addActorToLayer(town, LayerManager.Layer.FOREGROUND);
        // The mountains variable is reused for a second sprite. The first mountains sprite stays
        // in BACKGROUND, and keys are looked up exactly as spelled here.
        mountains = (GamePackSprite) EntityFactory.getInstance().acquireFree("montgnes_xl_herbe");
        screenManager.getBackdrop().addActorToLayer(mountains, LayerManager.Layer.FOREGROUND);
    }
}
