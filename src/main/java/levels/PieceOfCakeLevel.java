/*
 * Builds the first group of eighteen stages and the scenery they share. build() empties the
 * inherited slots list and appends one anonymous Level per stage, titled "01-NN name", whose
 * buildLayout() places pieces from the EntityFactory singleton. Throughout, dark cubes go through
 * addPlank, gray and green cubes through addRope, orange contact cubes through addPlate and
 * dynamite through addZombie. Stages 01-01, 01-02, 01-03 and 01-17 override onReset to open a
 * tutorial dialogue gated by a preference flag, and 01-18 overrides update to drop its dynamite
 * after a delay. spawn() fills the parent screen's backdrop layers with pooled sky, cloud,
 * mountain, lighting and town actors.
 */
package levels;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.GamePackSprite;
import app.game.cats.PlancheCat;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import com.badlogic.gdx.Gdx;
import level.Clouds;
import level.LightingEaster;

/**
 * StageElement subclass whose slots list, once build() has run, holds the eighteen stages in the
 * order they were added.
 */
public class PieceOfCakeLevel extends StageElement {

    /**
     * Stores the title "Piece of cake" through super and keeps the result of loading the mp3 path
     * in `music`, using 0.6 both for setVolume and for `volume`.
     */
    public PieceOfCakeLevel(ScreenManager parent) {
        super("Piece of cake", parent);
        // Internal file handles resolve against the application's bundled assets, so the mp3 must
        // ship with them; one Music object is created per instance of this class.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/countryside_1.mp3"));
        music.setVolume(0.6f);
        volume = 0.6f;
    }

    @Override
    protected void build() {
        // Clearing first means a second call to build() replaces the eighteen stages instead of
        // appending another copy of all of them.
        this.slots.clear();

        // l and c are the group and stage numbers, each left-padded to two digits, so l = 1 and c
        // = 1 give the title prefix "01-01". Both are reassigned before every stage rather than
        // incremented.
        int l = 1;
        String header = (l < 10 ? "0" : "") + l;
        int c = 1;
        String lev = (c < 10 ? "0" : "") + c;
        // Each stage is an anonymous Level subclass; the title string is finished before
        // construction, so the overrides do not depend on the reused local variables.
        Level level = new Level(header + "-" + lev + " Introduction") {
            @Override
            public void onReset() {
                // The base reset runs first, so this stage sets dischargeStarted and possibly
                // opens its dialogue only after the inherited reset is done.
                super.onReset();

                // dischargeStarted is set on every reset, whether or not the tutorial is shown.
                this.dischargeStarted = true;
                // The tutorial shows only while the boolean TUTO_CANTALUS_INTRO is false or
                // absent, absent counting as false; this method never writes it, and the same key
                // is passed to showDialogue as the dialogue id.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_CANTALUS_INTRO", false)) {

                    // Texts are looked up from the profile by key at each reset, so they follow
                    // whatever profile the ServiceLocator holds at that moment; the raw Array
                    // accepts any object type.
                    Array messages = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_1"));
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_2"));
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_3"));
                    // Highlight keys are strings; this dialogue carries three arrow sprites, under
                    // "2", "4" and "7". Here 1024 - 479 evaluates to x 545.
                    highlights.put("2", new SpriteActor("level1", "flecheTutoGauche", 1024 - 479, 70));

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_4"));
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_5"));
                    highlights.put("4", new SpriteActor("level1", "flecheTutoGauche", 1024 - 394, 200));

                    // Message keys jump from 5 to 8, so seven texts are queued in all: keys 1 to
                    // 5, 8 and 9.
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_8"));
                    highlights.put("7", new SpriteActor("level1", "flecheTutoGauche", 1024 - 489, 140));

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_INTRO_9"));
                    DialogueManager.getInstance().showDialogue(messages, highlights, "TUTO_CANTALUS_INTRO");
                }
            }

            @Override
            public void buildLayout() {
                // Every y here is written as 768 minus an offset; 768 - 237 evaluates to 531 and
                // 768 - 557 to 211. All pieces share x 240 except the two 1x1 cubes, which sit 90
                // to each side at 150 and 330.
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 237));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 768 - 313));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 768 - 374));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(240, 768 - 435));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 496));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150, 768 - 557));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 768 - 557));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 2;
        lev = (c < 10 ? "0" : "") + c;
        // level, header and lev can be reassigned because the previous Level is already stored in
        // slots.
        level = new Level(header + "-" + lev + " Torre pendente di Pisa") {
            @Override
            public void onReset() {
                super.onReset();

                this.dischargeStarted = true;
                // Same gate as stage 01-01 but under its own key, so each tutorial is tracked
                // separately.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_CANTALUS_BLACK", false)) {

                    Array messages = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_BLACK_1"));
                    // Only two messages are queued, keys 1 and 4, with one arrow under highlight
                    // key "3" at x 370 (1024 - 654) and y 375 (393 - 18).
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_BLACK_4"));
                    highlights.put("3", new SpriteActor("level1", "flecheTutoGauche", 1024 - 654, 393 - 18));

                    DialogueManager.getInstance().showDialogue(messages, highlights, "TUTO_CANTALUS_BLACK");
                }
            }

            @Override
            public void buildLayout() {
                addZombie(EntityFactory.getInstance().obtainDynamite(35, 768 - 238));

                // The last argument, 1.57079632679489661923f, is π/2 written out; every Scaled
                // factory call in this class passes this same literal.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(35, 768 - 406, 1.57079632679489661923f));

                // The two 1x1 cubes at x 5 and 65 sit 30 either side of x 35, the column shared by
                // the dynamite and the 4x1 above them.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(5, 768 - 557));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(65, 768 - 557));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(437, 768 - 557));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 3;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Lift off") {
            @Override
            public void onReset() {
                super.onReset();

                this.dischargeStarted = true;
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_CANTALUS_EXPLO", false)) {

                    Array messages = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_EXPLO_1"));
                    // Here the arrow goes under highlight key "0", added alongside the first of
                    // the three messages.
                    highlights.put("0", new SpriteActor("level1", "flecheTutoGauche", 1024 - 489, 140));

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_EXPLO_2"));
                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_EXPLO_3"));

                    DialogueManager.getInstance().showDialogue(messages, highlights, "TUTO_CANTALUS_EXPLO");
                }
            }

            @Override
            public void buildLayout() {

                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 182));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 253));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150, 768 - 314));
                // obtainOrangeCubeContact takes two floats after the position, 124.45 and 0.7205,
                // the same for both contact cubes of this stage.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(240, 768 - 318, 124.45f, 0.7205f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 768 - 314));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 375));

                // The float literal makes 768 - 436.0f a float subtraction, giving 332.0.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(240, 768 - 436.0f, 124.45f, 0.7205f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x2(240, 768 - 527));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 4;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bring it down there") {
            // From here on only stage 01-17 overrides onReset; the others, 01-18 included, keep
            // the inherited reset and show no tutorial.
            @Override
            public void buildLayout() {
                // The dynamite at x 90 sits over the 4x1 centred on 150, while the two 3x1
                // uprights below stand at 60 and 240, 90 either side of 150.
                addZombie(EntityFactory.getInstance().obtainDynamite(90, 768 - 238));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(150, 768 - 315));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 768 - 376));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(60, 768 - 376));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240, 768 - 497, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(60, 768 - 497, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(445, 768 - 557));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 5;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Twin") {
            @Override
            public void buildLayout() {

                // Two dynamites at x 150 and 330, 90 either side of x 240, both at y 652 (768 -
                // 116).
                addZombie(EntityFactory.getInstance().obtainDynamite(150, 768 - 116));
                addZombie(EntityFactory.getInstance().obtainDynamite(330, 768 - 116));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 188));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240, 768 - 315, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 768 - 436));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150, 768 - 527, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(240, 768 - 527));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330.5f, 768 - 527, 1.57079632679489661923f));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 6;
        lev = (c < 10 ? "0" : "") + c;
        // Stages 01-06, 01-07 and 01-08 use the same dynamite and the same cube sizes at the same
        // positions; they differ only in which cubes are dark and go through addPlank rather than
        // gray through addRope.
        level = new Level(header + "-" + lev + " Bouteille step 1") {
            @Override
            public void buildLayout() {
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 116));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(240, 768 - 228, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1(240, 768 - 318));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(173, 768 - 408, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 408, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(307, 768 - 408, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(307, 768 - 528, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x2(209, 768 - 528));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 7;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bouteille step 2") {
            @Override
            public void buildLayout() {
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 116));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 228, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(240, 768 - 318));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(173, 768 - 408, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 408, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(307, 768 - 408, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(307, 768 - 528, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(209, 768 - 528));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 8;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bouteille step 3") {
            @Override
            public void buildLayout() {
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 116));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 228, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(240, 768 - 318));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(173, 768 - 408, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 408, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(307, 768 - 408, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(307, 768 - 528, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x2(209, 768 - 528));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 9;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Equilibre pr\ufffdcaire") {
            @Override
            public void buildLayout() {

                // x values like 256.5 and 291.5 are float arguments; the dynamite and the dark 1x1
                // under it share x 256.5.
                addZombie(EntityFactory.getInstance().obtainDynamite(256.5f, 768 - 175));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(256.5f, 768 - 253));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(291.5f, 768 - 344));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(140, 768 - 375));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 436));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 768 - 497));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 768 - 558));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 10;
        // Padding covers only values below 10, so c = 10 yields "10" unpadded and the title prefix
        // "01-10".
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bancale") {
            @Override
            public void buildLayout() {

                // The dynamite sits at x 260, 20 to the right of the x 240 shared by the 4x1 cubes
                // below it.
                addZombie(EntityFactory.getInstance().obtainDynamite(260, 768 - 115));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 193));

                // Uprights narrow going down: 180 and 300 here, 60 either side of 240, then 210
                // and 270 below, 30 either side.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(300, 768 - 284, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(180, 768 - 284, 1.57079632679489661923f));

                // 768 - 377.7f is float arithmetic and yields about 390.3.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 768 - 377.7f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(270, 768 - 466, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(210, 768 - 466, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(240, 768 - 557));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 11;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bipod") {
            @Override
            public void buildLayout() {

                // Like stage 01-05, two dynamites stand 90 either side of x 240; here the 4x1
                // beneath them is dark and goes through addPlank.
                addZombie(EntityFactory.getInstance().obtainDynamite(150, 768 - 117));
                addZombie(EntityFactory.getInstance().obtainDynamite(330, 768 - 117));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 768 - 194));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240, 768 - 315, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 436));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150, 768 - 527, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330, 768 - 527, 1.57079632679489661923f));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 12;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Double") {
            @Override
            public void buildLayout() {

                // This stage holds two separate stacks, the left centred on the negative x -50 and
                // the right on x 460, each with its own dynamite at y 527 (768 - 241).
                addZombie(EntityFactory.getInstance().obtainDynamite(-50, 768 - 241));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-50, 768 - 408, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-80, 768 - 558));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-20, 768 - 558));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(85, 768 - 558));


                addZombie(EntityFactory.getInstance().obtainDynamite(460, 768 - 241));

                // The right stack matches the left in shape, but its upright and one foot are dark
                // cubes routed through addPlank instead of addRope.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(460, 768 - 408, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(430, 768 - 558));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(490, 768 - 558));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 13;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Ejection") {
            @Override
            public void buildLayout() {

                // obtainOrangeCubeContactOffset takes four floats after the position; both contact
                // cubes here pass 30, 0.15, 70 and 0.55, at y 575 and 453, with the 1x1 cube at y
                // 514 between them.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(5, 768 - 193, 30f, 0.15f, 70f,0.55f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(5, 768 - 315, 30f, 0.15f, 70f,0.55f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(5, 768 - 254));

                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(-25, 768 - 436, 1.57079632679489661923f));

                // The dynamite is at (120, 289), since 768 - 479 gives 289.
                addZombie(EntityFactory.getInstance().obtainDynamite(120, 768 - 479));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(35, 768 - 557));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(490, 768 - 436, 1.57079632679489661923f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(430, 768 - 557));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 14;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Lateral") {
            @Override
            public void buildLayout() {


                // Outer pieces are mirrored about x 240: -90 and 570 lie 330 from it, -60 and 540
                // lie 300, and 90 and 390 lie 150.
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(-90, 768 - 468));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(570, 768 - 468));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-60, 768 - 558));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(540, 768 - 558));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(90, 768 - 468, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(390, 768 - 468, 1.57079632679489661923f));



                // Both contact cubes of this stage pass 25, 0.15, 65 and 0.47, values that differ
                // from those in stage 01-13.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(240, 768 - 225.42857f, 25f, 0.15f, 65f, 0.47f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 285.42856f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150, 768 - 375.4286f, 1.57079632679489661923f));


                // Two dynamites, at x 150 and 330, share one y, each under a 2x1 upright at the
                // same x.
                addZombie(EntityFactory.getInstance().obtainDynamite(150, 768 - 481.7143f));


                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330, 768 - 375.4286f, 1.57079632679489661923f));

                addZombie(EntityFactory.getInstance().obtainDynamite(330, 768 - 481.7143f));


                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(240, 768 - 498f, 25f, 0.15f, 65f, 0.47f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 558));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 15;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Pyramide") {
            @Override
            public void buildLayout() {

                // The dynamite is at x 220, 20 left of the x 240 centre of the 4x1 beneath it.
                addZombie(EntityFactory.getInstance().obtainDynamite(220, 768 - 176));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240, 768 - 254));


                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(130, 768 - 345, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(350, 768 - 345, 1.57079632679489661923f));

                // The second row splits into a gray 4x1 at x 120 through addRope and a dark 4x1 at
                // x 360 through addPlank, 120 either side of 240.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(120, 768 - 436));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(360, 768 - 436));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(30, 768 - 527, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 768 - 527, 1.57079632679489661923f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(450, 768 - 527, 1.57079632679489661923f));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 16;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Tower") {
            @Override
            public void buildLayout() {

                // The dynamite starts at y 714 (768 - 54) above a 2x2 at y 606.
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 768 - 54));


                addRope(EntityFactory.getInstance().obtainGrayCube2x2(240, 768 - 162));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(172, 768 - 253));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(308, 768 - 253));



                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(240, 768 - 314));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300, 768 - 375));


                addRope(EntityFactory.getInstance().obtainGrayCube2x1(330, 768 - 436));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(210, 768 - 406));


                // The half-unit offsets give y 271.5 and 210.5, a 61-unit step between the two
                // stacked 1x1 cubes.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(180, 768 - 496.5f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(180, 768 - 557.5f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x2(270, 768 - 528));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 17;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Bouncy skyscraper") {
            @Override
            public void onReset() {
                super.onReset();

                this.dischargeStarted = true;
                // Gated by its own key, TUTO_CANTALUS_GREEN; one message is queued and the
                // highlights map is passed empty.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_CANTALUS_GREEN", false)) {

                    Array messages = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();

                    messages.add(ServiceLocator.getInstance().getProfile().get("TUTO_CANTALUS_GREEN_1"));

                    DialogueManager.getInstance().showDialogue(messages, highlights, "TUTO_CANTALUS_GREEN");
                }


            }

            @Override
            public void buildLayout() {

                // Dynamite at (-9, 767); the green uprights beneath it step 7 left per row, at x
                // -16, -23 and -30.
                addZombie(EntityFactory.getInstance().obtainDynamite(-9, 768 - 1));

                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(-16, 768 - 138, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(-23, 768 - 288, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(-30, 768 - 438, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(0, 768 - 558));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-60, 768 - 558));

                // The +2 terms put the two dark cubes at x 514 and 694.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(512+2, 768 - 558));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(692+2, 768 - 558));
            }
        };
        this.slots.add(level);

        l = 1;
        header = (l < 10 ? "0" : "") + l;
        c = 18;
        lev = (c < 10 ? "0" : "") + c;
        level = new Level(header + "-" + lev + " Green introduction") {
            // Records whether this stage has dropped its dynamite since the last buildLayout call;
            // each instance keeps its own flag.
            private boolean spawned = false;

            @Override
            public void update(float delta) {
                // The base update runs before the timer logic, so the inherited stage work happens
                // first on every frame.
                super.update(delta);

                // drop the dynamite from above the screen once two seconds have passed
                dischargeTimer += delta;
                // The flag limits the drop to one per layout, while dischargeTimer keeps growing
                // afterwards. At 60 calls per second with delta near 0.0167, the sum passes 2 on
                // roughly the 121st call.
                if (!spawned && dischargeTimer > 2) {
                    // y is 768 + 284 = 1052, the only position in this class above 768.
                    PlancheCat kamikaze = EntityFactory.getInstance().obtainDynamite(240, 768 + 284);
                    addZombie(kamikaze);
                    // PieceOfCakeLevel.this reaches the enclosing stage element, and attachTo
                    // receives the new dynamite right after addZombie registers it.
                    PieceOfCakeLevel.this.attachTo(kamikaze);

                    spawned = true;
                }
            }

            @Override
            public void buildLayout() {

                // This buildLayout adds no dynamite; it only appears through update.
                addRope(EntityFactory.getInstance().obtainGreenCube4x1(240, 768 - 198));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(240, 768 - 348, 1.57079632679489661923f));

                addRope(EntityFactory.getInstance().obtainGreenCube4x1(240, 768 - 498));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150, 768 - 558));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(210, 768 - 558));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270, 768 - 558));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 768 - 558));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(460, 768 - 468, 1.57079632679489661923f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(20, 768 - 468, 1.57079632679489661923f));

                // Resetting the flag and timer at the end of the layout lets a rebuilt stage drop
                // its dynamite again once dischargeTimer once more exceeds 2.
                spawned = false;
                dischargeTimer = 0;
            }
        };
        this.slots.add(level);
    }

    @Override
    public void spawn(ScreenManager parent) {
        // Each backdrop actor is taken by name from the EntityFactory with acquireFree and cast to
        // the expected type; a pooled object of another type would throw ClassCastException at the
        // cast.
        SpriteActor degrade = (SpriteActor) EntityFactory.getInstance().acquireFree("Degrade");
        // This first sprite goes into the BACKGROUND layer with no position set in this method.
        parent.getBackdrop().addActorToLayer(degrade, LayerManager.Layer.BACKGROUND);

        Clouds nuage = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        // The three clouds go to x 1000, 400 and 50 at y 430, 380 and 430.
        nuage.setPosition2(1000, 768 - 338);
        parent.getBackdrop().addActorToLayer(nuage, LayerManager.Layer.BACKGROUND);
        // Each cloud is also registered as an updatable on the backdrop, which no other actor
        // added in this method is.
        parent.getBackdrop().addUpdatable(nuage);

        Clouds nuage2 = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        nuage2.setPosition2(400, 768 - 388);
        parent.getBackdrop().addActorToLayer(nuage2, LayerManager.Layer.BACKGROUND);
        parent.getBackdrop().addUpdatable(nuage2);

        Clouds nuage3 = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        nuage3.setPosition2(50, 768 - 338);
        parent.getBackdrop().addActorToLayer(nuage3, LayerManager.Layer.BACKGROUND);
        parent.getBackdrop().addUpdatable(nuage3);

        GamePackSprite montagnes = (GamePackSprite) EntityFactory.getInstance().acquireFree("Montagnes");
        parent.getBackdrop().addActorToLayer(montagnes, LayerManager.Layer.BACKGROUND);

        // positionLights(-240) and then reset() prepare this actor before it joins the NORMAL
        // layer, the only actor this method puts there.
        LightingEaster leftBottom = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
        leftBottom.positionLights(-240);
        leftBottom.reset();
        parent.getBackdrop().addActorToLayer(leftBottom, LayerManager.Layer.NORMAL);

        // Casting to GamePackSprite while storing into a SpriteActor variable compiles only
        // because GamePackSprite is a SpriteActor subtype; setPosition places it at (240, 170).
        SpriteActor ville = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        ville.setPosition(240, 768 - 598);
        parent.getBackdrop().addActorToLayer(ville, LayerManager.Layer.FOREGROUND);

        // This last actor also goes into FOREGROUND, added after the town sprite.
        GamePackSprite mountainHerbe = (GamePackSprite) EntityFactory.getInstance().acquireFree("montgnes_xl_herbe");
        parent.getBackdrop().addActorToLayer(mountainHerbe, LayerManager.Layer.FOREGROUND);
    }

}
