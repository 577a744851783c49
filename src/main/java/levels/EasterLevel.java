/*
 * Holds a two-level stage whose levels place green and gray cube structures, dynamite zombies and
 * companion cubes through EntityFactory. The constructor loads the music and sets the volume.
 * build() clears the level list and adds the two anonymous Level subclasses. Both levels override
 * onReset() to mark dischargeStarted and to show a one-page tutorial dialogue while the
 * TUTO_EASTER preference is not true. spawn() repeats the backdrop assembly of CountrysideLevel2
 * as a separate copy, so editing one stage's backdrop leaves the other unchanged.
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
import com.badlogic.gdx.utils.ObjectMap;
import level.Clouds;
import level.LightingEaster;

/**
 * Easter stage with two levels. It uses the same title, music, volume and backdrop as
 * CountrysideLevel2.
 */
public class EasterLevel extends StageElement {
    public EasterLevel(ScreenManager screenManager) {
        super("Piece of cake", screenManager);
        // Music is loaded from the same countryside file. 0.6 goes both to the sound and to volume.
        this.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/countryside_1.mp3"));
        this.music.setVolume(0.6F);
        this.volume = 0.6F;
    }

    @Override
    protected void build() {
        // Without this clear, a second build() call would leave four levels in the list instead of
        // two.
        this.slots.clear();
        // ("0" + 1) + "-" + ("0" + 1) gives "01-01", which prefixes the level text.
        Level level = new Level(("0" + 1) + "-" + ("0" + 1) + " Easter Decouverte") {
            @Override
            public void onReset() {
                super.onReset();
                // Setting the flag after super.onReset() guarantees it is true on return, whatever
                // the base reset did.
                this.dischargeStarted = true;
                // Show the easter tutorial until it has been seen once
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_EASTER", false)) {
                    Array pages = new Array();
                    // The highlight map stays empty, and unlike the versus tutorial this uses
                    // showDialogue with a single page rather than showDialogueTitled.
                    ObjectMap<String, Object> highlights = new ObjectMap<>();
                    pages.add(ServiceLocator.getInstance().getProfile().get("TUTO_EASTER"));
                    DialogueManager.getInstance().showDialogue(pages, highlights, "TUTO_EASTER");
                }
            }

            @Override
            public void build() {
                // Pieces mirror around x = 240: -150 pairs with 630, -90 with 570, -120 with 600
                // and 60 with 420. Each side has feet cubes, an upright 4x1 and a single item on
                // top.
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-150.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(-90.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(570.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-120.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(600.0F, 360.0F, 1.5707964F));
                // The dynamite zombie on the left upright at (-120, 540) is mirrored by a
                // companion cube at (600, 510) on the right upright.
                this.addZombie(EntityFactory.getInstance().obtainZombieDynamiteDefault(-120.0F, 540.0F));
                this.addRope(EntityFactory.getInstance().obtainCompanionCube1x1(600.0F, 510.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube4x1(240.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGrayCube1x1(630.0F, 210.0F));
                // The two planks are mirrored too: a gray 2x1 at x = 60 and a dark 2x1 at x = 420,
                // with a gray 4x1 between them at x = 240.
                this.addPlank(EntityFactory.getInstance().obtainGrayCube2x1(60.0F, 210.0F));
                this.addPlank(EntityFactory.getInstance().obtainDarkCube2x1(420.0F, 210.0F));
            }
        };
        this.slots.add(level);
        // Title resolves to "01-02 " followed by the text; onReset below matches the first
        // level's.
        level = new Level(("0" + 1) + "-" + ("0" + 2) + " Easter Effin Green") {
            @Override
            public void onReset() {
                super.onReset();
                this.dischargeStarted = true;
                // Show the easter tutorial until it has been seen once
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_EASTER", false)) {
                    Array pages = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();
                    pages.add(ServiceLocator.getInstance().getProfile().get("TUTO_EASTER"));
                    DialogueManager.getInstance().showDialogue(pages, highlights, "TUTO_EASTER");
                }
            }

            @Override
            public void build() {
                // A central tower at x = 240 stacks upright 4x1s at y 300 and 540 under a flat 4x1
                // at 690, with the dynamite zombie on top at 780.
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(240.0F, 300.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(240.0F, 540.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1(240.0F, 690.0F));
                this.addZombie(EntityFactory.getInstance().obtainZombieDynamiteDefault(240.0F, 780.0F));
                // Side pillars at x = 150 and 330 use upright 2x1s at y 240, 420 and 600 with 1x1
                // spacers at 330 and 510, spaced 90 either side of the center.
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(150.0F, 600.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(330.0F, 600.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(150.0F, 420.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(330.0F, 420.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(150.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(330.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(150.0F, 510.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(330.0F, 510.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(150.0F, 330.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(330.0F, 330.0F));
                // The outer pieces are only roughly mirrored. For example, the upright 4x1 at x =
                // -150 sits at y 360, but its partner at x = 630 sits at y 420.
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(30.0F, 300.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(450.0F, 300.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(630.0F, 420.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(-150.0F, 360.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(30.0F, 480.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(-150.0F, 540.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(630.0F, 240.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(450.0F, 540.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(30.0F, 570.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(-150.0F, 210.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(450.0F, 450.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube1x1(630.0F, 570.0F));
                // A dark 4x1 plank at (-60, 630) is mirrored by a green 4x1 at (540, 630), which
                // also carries a companion cube one row up at y 690.
                this.addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-60.0F, 630.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1(540.0F, 630.0F));
                this.addRope(EntityFactory.getInstance().obtainCompanionCube1x1(540.0F, 690.0F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(-60.0F, 480.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(540.0F, 480.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(-60.0F, 270.0F, 1.5707964F));
                this.addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(540.0F, 270.0F, 1.5707964F));
            }
        };
        this.slots.add(level);
    }

    @Override
    public void spawn(ScreenManager screenManager) {
        // This assembly matches CountrysideLevel2.spawn() call for call: the same keys, the clouds
        // at (1000, 430), (400, 380) and (50, 430), lights at -240 and the town at (240, 170).
        SpriteActor background = (SpriteActor) EntityFactory.getInstance().acquireFree("Degrade");
        screenManager.getBackdrop().addActorToLayer(background, LayerManager.Layer.BACKGROUND);
        Clouds cloud = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud.setPosition2(1000.0F, 430.0F);
        screenManager.getBackdrop().addActorToLayer(cloud, LayerManager.Layer.BACKGROUND);
        screenManager.getBackdrop().addUpdatable(cloud);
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
        // positionLights is applied before reset(), and both run before the actor joins the NORMAL
        // layer.
        LightingEaster layering = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
        layering.positionLights(-240.0F);
        layering.reset();
        screenManager.getBackdrop().addActorToLayer(layering, LayerManager.Layer.NORMAL);
        SpriteActor town = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        town.setPosition(240.0F, 170.0F);
        screenManager.getBackdrop().addActorToLayer(town, LayerManager.Layer.FOREGROUND);
        mountains = (GamePackSprite) EntityFactory.getInstance().acquireFree("montgnes_xl_herbe");
        screenManager.getBackdrop().addActorToLayer(mountains, LayerManager.Layer.FOREGROUND);
    }
}
