/*
 * Builds a stage of eighteen puzzle levels, each an anonymous Level subclass that places entities
 * from the EntityFactory singleton at fixed coordinates in its populate() method. build() empties
 * slots and then appends the levels in play order. Every level's setupPhysics() calls the base
 * version first and then the enclosing stage's createGround(), so each physics setup adds a new
 * static Box2D body to the world that Box2dManager holds. spawn() decorates the backdrop of the
 * ScreenManager it is given with pooled sprites and, at random, a CaveEyes actor. Only the first
 * two levels override onReset() to offer an introductory dialogue, and only the eleventh overrides
 * update() to spin six red cubes once.
 */
package levels;

import actors.EntityFactory;
import actors.LayerManager;
import app.game.cats.GamePackSprite;
import app.screen.DialogueManager;
import app.screen.ServiceLocator;
import app.screen.ScreenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import game.cuberouge.CubeRougeEntity;
import level.CaveEyes;
import level.LightingEaster;
import physics.Box2dManager;
import com.badlogic.gdx.math.MathUtils;

/**
 * Keeps no state of its own: the constructor sets inherited fields, build() fills the inherited
 * slots collection, spawn() decorates a backdrop, and createGround() is the one physics helper
 * that every level here calls.
 */
public class SpaceInvaderLevel extends StageElement
{
    /**
     * The stage is named "Space invader", loads sounds/space.mp3 into music at volume 0.2, and
     * stores volume 0.2.
     */
    public SpaceInvaderLevel(ScreenManager screenManager)
    {
        // The super call must come first in Java, so the inherited fields assigned below are set
        // after the base constructor has run and override any defaults it left.
        super("Space invader", screenManager);

        // hasCeiling is an inherited flag; it is set once here for the whole stage rather than per
        // level.
        hasCeiling = true;

        // Gdx.audio.newMusic streams the file from the internal assets folder and returns a libGDX
        // Music object, which is Disposable and holds native resources until dispose() is called
        // on it.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/space.mp3"));
        music.setVolume(0.2f);

        // The same 0.2 goes to the Music object above and to the inherited volume field; changing
        // only one of them makes the two disagree.
        volume = 0.2f;
    }

    /**
     * Each level overrides populate() and setupPhysics(); the anonymous subclasses capture only
     * the enclosing stage, which they reach as SpaceInvaderLevel.this to call createGround().
     */
    @Override
    protected void build()
    {
        // Without this, a second call to build() would leave the previous eighteen Level objects
        // in slots ahead of the new ones, doubling the list.
        slots.clear();

        // The name is built by left-to-right string concatenation, since the first operand is the
        // String "0": "0" + 4 gives "04", then "-", then "0" + 1 gives "01", so the result is
        // "04-01 03_first". From the tenth level on, "" replaces "0" so the number stays two
        // digits, e.g. "04-10 01_pendu".
        Level level = new Level(
            "0" + 4 + "-" + "0" + 1 + " 03_first"
        ) {
            // The base reset runs first, and dischargeStarted is then forced to true, so whatever
            // the base reset does to that inherited flag is overwritten on every reset of this
            // level.
            @Override
            public void onReset() {
                super.onReset();

                dischargeStarted = true;

                // Reads a boolean from the app's named libGDX Preferences store under the same key
                // used for the dialogue text. When the key is absent the default false applies, so
                // the dialogue is shown; it is shown on every reset until that stored value is
                // true.
                boolean skipDialog = Gdx.app.getPreferences("Call of Kitty")
                        .getBoolean("TUTO_CAVE_INTRO_1", false);

                if (!skipDialog) {
                    // l carries the lines to display, here exactly one, and h is passed empty;
                    // both go straight to showDialogue along with the key string.
                    Array l = new Array();
                    ObjectMap<String, Object> h = new ObjectMap<>();

                    // The text comes from the profile held by the ServiceLocator singleton, looked
                    // up by the same key as the preference, so one key ties together the skip
                    // flag, the text and the dialogue id passed below.
                    l.add(
                            ServiceLocator.getInstance().
                                    getProfile().getString("TUTO_CAVE_INTRO_1")
                    );

                    DialogueManager
                            .getInstance()
                            .showDialogue(l, h, "TUTO_CAVE_INTRO_1")
                    ;
                }
            }

            @Override
            public void setupPhysics() {
                super.setupPhysics();
                // createGround() belongs to the enclosing stage, not to Level, hence the qualified
                // call; it runs after super.setupPhysics(), so the ground body goes into whichever
                // world Box2dManager holds once the base setup has finished.
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The green 4x1 at (240, 210) is the lowest piece and sits on x 240, the axis that
                // most of this layout mirrors about.
                addRope(EntityFactory.getInstance().obtainGreenCube4x1(240, 210));

                // The row at y 270 is mirrored in position, 300 and 180 each being 60 from 240,
                // but not in type: a gray cube on the right, a synced cube on the left.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(180, 270));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(240, 330));

                // In every level of this stage, dynamite goes through addZombie and red cubes
                // through addBox; the other pieces here go through addRope or addPlank.
                addZombie(EntityFactory.getInstance().obtainDynamite(240, 420));

                // Mirrored pairs around x 240: the dark 2x2 cubes at -60 and 540 are each 300
                // away, and the dark 3x1 pieces at -180 and 660 are each 420 away; the red cubes
                // repeat both pairings at y 390 and 690.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(-60, 240));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(540, 240));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(-60, 420, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(540, 420, 1.5707964f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(-60, 600));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(540, 600));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(-180, 270, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(660, 270, 1.5707964f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-180, 390));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(660, 390));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-60, 690));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(540, 690));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "0" + 2 + " 04_multipleSync_v2"
        ) {
            // Same pattern as the first level but under the key TUTO_CAVE_INTRO_2, so the two
            // intro dialogues are skipped independently of each other.
            @Override
            public void onReset() {
                super.onReset();

                dischargeStarted = true;

                boolean skipDialog = Gdx.app.getPreferences("Call of Kitty")
                        .getBoolean("TUTO_CAVE_INTRO_2", false);

                if (!skipDialog) {
                    Array l = new Array();
                    ObjectMap<String, Object> h = new ObjectMap<>();

                    l.add(ServiceLocator.getInstance().
                            getProfile().getString("TUTO_CAVE_INTRO_2"));

                    DialogueManager
                            .getInstance()
                            .showDialogue(l, h, "TUTO_CAVE_INTRO_2")
                    ;
                }
            }

            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Synced 1x1 cubes sit in both centre columns, x 150 and 330 (each 90 from 240),
                // and at the outer positions -180 and 660 (each 420 away) on y 390.
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 450));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(330, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(330, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 450));

                // The dark 4x1 at (240, 510) is centred between the two columns, with the single
                // dynamite straight above it at y 600.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 510));

                addZombie(EntityFactory.getInstance().obtainDynamite(240, 600));

                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(330, 360, 1.5707964f));

                // Four dark 2x1 pieces stand in mirrored pairs at y 240: -180 with 660 (420 either
                // side of 240) and 0 with 480 (240 either side); the red cubes repeat the 0/480
                // pair at y 390, and the dark 4x1 pair at -90/570 is 330 either side.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(-180, 240, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(0, 240, 1.5707964f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(480, 240, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(660, 240, 1.5707964f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-90, 330));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(570, 330));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(0, 390));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(480, 390));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-180, 390));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(660, 390));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(150, 300, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 390));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "0" + 3 + " 06_nappe"
        ) {
            // From this level on, none overrides onReset(), so no dialogue is offered and
            // dischargeStarted keeps whatever value the base reset gives it.
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // ExploFull is called only here and in the thirteenth and fifteenth levels; each
                // call passes two (int, float) pairs after the position, here 95 with 0.95 and 75
                // with 0.95.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(630, 210, 95, 0.95f, 75, 0.95f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(510, 210));

                // Apart from the gray cubes and the dark 3x1, the pieces stack in one column at x
                // 30: a synced 3x1 at 270, synced 1x1 cubes at 390, 450 and 510 (60 apart), a
                // synced 2x1 at 600 and the dynamite on top at 720.
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(30, 270, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(30, 600, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(30, 510));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(30, 450));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(30, 390));

                addZombie(EntityFactory.getInstance().obtainDynamite(30, 720));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(690, 210));
            }
        };

        slots.add(level);

        level =
            new Level(
                "0" + 4 + "-" + "0" + 4 + " 16_doubleSlideRework"
            ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate()
            {
                // The two dynamites at x 150 and 330 sit 90 either side of 240, directly above the
                // synced 3x1 pieces placed in the same columns at y 330.
                addZombie(EntityFactory.getInstance().obtainDynamite(150, 540));
                addZombie(EntityFactory.getInstance().obtainDynamite(330, 540));

                // The rest of the layout mirrors about x 240: dark 2x1 at -90/570 (330 each side),
                // synced 1x1 at 90/390 (150), gray 2x1 at 120/360 (120) and gray 1x1 at 150/330
                // (90).
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(-90, 210));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(570, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(390, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube3x1(150, 330));
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1(330, 330));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(360, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(120, 270));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1(240, 450));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(240, 390));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(90, 210));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(240, 240));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 210));
            }
        };

        slots.add(level);

        level =
            new Level(
                "0" + 4 + "-" + "0" + 5 + " 10_puzzle_02"
            ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Pieces step up in rows 60 apart, at y 210, 270, 330, 390 and 450, with the
                // dynamite alone at y 540 above the top row.
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(210, 210));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(330, 270));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(360, 330));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(240, 330));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(300, 450));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(180, 450));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(180, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(360, 390));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(360, 210));

                // Both red cubes sit in the y 390 row beside the gray cubes of that row.
                addBox(EntityFactory.getInstance().obtainRedCube1x1(300, 390));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(118, 390));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 330));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(90, 330));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(180, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(120, 210));

                addZombie(EntityFactory.getInstance().obtainDynamite(240, 540));
            }
        };

        slots.add(level);

        level =
            new Level(
                "0" + 4 + "-" + "0" + 6 + " 00_random"
            ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Apart from the dynamite and the dark 2x1 at x 500, every piece in this level,
                // the gray 2x2 block included, goes through addRope.
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-60, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(300, 210));

                addRope(EntityFactory.getInstance().obtainGreenCube2x1(-30, 270));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1(30, 210));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(120, 240, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-60, 420, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(60, 360, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(300, 450, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(240, 420, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(120, 330));

                // The gray 3x1 at (0, 570) has the dynamite 90 above it in the same column at (0,
                // 660).
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(0, 570));
                addZombie(EntityFactory.getInstance().obtainDynamite(0, 660));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(210, 210));
                addRope(EntityFactory.getInstance().obtainGrayBlock2x2(270, 300));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300, 570));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(500, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube4x1(150, 510));
            }
        };

        slots.add(level);

        level =
            new Level(
                "0" + 4 + "-" + "0" + 7 + " 09_puzzle_01"
            ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Synced cubes fill the middle: a synced 3x1 at (270, 210), a synced 1x1 pair at x
                // 270 and 330 on y 330, and two more at x 150 on y 270 and 390.
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1(270, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(330, 330));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(270, 330));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 390));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(300, 270));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(240, 390));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(330, 390));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(150, 210));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(180, 330));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(210, 270));
                // As in the fourth level, two dynamites at x 150 and 330, y 540, sit above a dark
                // 4x1 centred at (240, 450).
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240, 450));

                addZombie(EntityFactory.getInstance().obtainDynamite(150, 540));
                addZombie(EntityFactory.getInstance().obtainDynamite(330, 540));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "0" + 8 + " 02_pyramid"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Gray 1x1 cubes at y 510 and 570 sit in the upper middle, above the dynamite's
                // neighbours, with the dynamite itself at (240, 660).
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 570));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270, 510));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(390, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(120, 330));

                addZombie(EntityFactory.getInstance().obtainDynamite(240, 660));

                // Gray 3x2 pieces stand in two mirrored pairs, at x -60 and 540 (300 either side
                // of 240), at heights 240 and 360.
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(-60, 240));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(-60, 360));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(540, 240));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(540, 360));

                // These five gray cubes form rows that widen by 30 on each side for every 60 in
                // height: one at (240, 210), two at x 210/270 on y 270, two at x 180/300 on y 330.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(180, 330));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(210, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300, 330));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(210, 510));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(300, 450));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(150, 390));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(360, 330));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(90, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(420, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(180, 450));

                // The dark 3x1 pair at x 90 and 390 is 150 either side of 240; both red cubes, by
                // contrast, share x 60.
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(90, 450, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(390, 450, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDown(420, 330));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 330));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 210));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "0" + 9 + " 08_invertedPrison"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The two gray 4x1 Timed pieces share x 240 and differ only in height and the sign
                // of the last argument: -1 at y 390, 1 at y 270.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(240, 390, 0, -1));
                addZombie(EntityFactory.getInstance().obtainDynamiteTimed(240, 660, 0, 1));

                // Most pieces in this level pass a trailing 1 or -1 to their factory; -1 is used
                // for nearly all of them, and 1 only for the dynamite, the dark 4x1, the dark
                // sphere, the lower gray 4x1 and the two green cubes at y 210.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(330, 690, -1));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Tuned(240, 570, 0, 1));
                addPlank(EntityFactory.getInstance().obtainDarkSphere1x1(240, 450, 1));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(150, 510, -1));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(330, 450, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(240, 270, 0, 1));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(150, 210, 1));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1Scaled(330, 210, 1));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1Scaled(150, 450, -1));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1Scaled(330, 510, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(240, 510, -1));

                // The four red cubes form a square at x 150/330 (90 either side of 240) and y
                // 630/750, all with -1; the outer pairs at x -60 and 540 are 300 either side.
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(150, 750, -1));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(150, 630, -1));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(330, 750, -1));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(330, 630, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1Scaled(150, 690, -1));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(-60, 540, 1.5707964f, -1));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(540, 540, 1.5707964f, -1));

                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(-60, 450, -1));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(540, 450, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Rotated(-60, 690, 1.5707964f, -1));
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Rotated(540, 690, 1.5707964f, -1));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 10 + " 01_pendu"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                addBox(EntityFactory.getInstance().obtainRedCube1x1(120, 210));

                // The horizontal gray 4x1 pieces pass 0 as their third argument, while the gray
                // 2x1 pieces pass the float 1.5707964f that many other Scaled calls in this stage
                // use.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(30, 450, 0));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60, 720, 1.5707964f));

                addZombie(EntityFactory.getInstance().obtainDynamiteTimed(120, 360, 0, -1));

                // ExploScaled takes the same six values as ExploFull plus a trailing -1; 175 with
                // 1.5 twice is also what the thirteenth level passes to ExploFull.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploScaled(540, 210, 175, 1.5f, 175, 1.5f, -1));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Rotated(418, 450, 0, 0));

                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDown(540, 750));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(330, 570, 0));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(150, 630, 0));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60, 360, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60, 240, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 720, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCubeRotatedFlipped(240, 360, 1.5707964f, -1));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(60, 690));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(420, 630));

                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(540, 330, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Rotated(-60, 570, 1.5707964f, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(540, 660, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCubeRotatedFlipped(540, 540, 1.5707964f, -1));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(540, 450));

                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(240, 480, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(240, 240, 1.5707964f));
            }
        };

        slots.add(level);

        // The declared type is Level, so the extra fields below are reachable only from code
        // inside this anonymous class.
        Level levelDemineur = new Level(
            "0" + 4 + "-" + "" + 11 + " 19_demineur"
        ) {
            // False until the first update() after populate() has applied the spin impulses;
            // populate() sets it back to false, so each repopulation spins the cubes again.
            protected boolean scaled = false;

            // These fields are assigned in populate(), inside the addBox arguments; update()
            // dereferences all six, so update() must not run on this level before populate() has.
            protected CubeRougeEntity fuseA = null;
            protected CubeRougeEntity fuseB = null;

            protected CubeRougeEntity fuseC = null;
            protected CubeRougeEntity fuseD = null;

            protected CubeRougeEntity fuseE = null;
            protected CubeRougeEntity fuseF = null;

            @Override
            public void update(float delta) {
                // The base update runs first on every frame; the impulses below are added after
                // it, and only on the first frame after populate().
                super.update(delta);

                // Start the red cubes spinning once, on the first update after populate()
                if (!scaled)
                {
                    // In Box2D a positive angular impulse turns a body counter-clockwise and a
                    // negative one clockwise; passing true wakes the body so a sleeping cube still
                    // takes the impulse. Cubes left of x 240 (fuseA at 30, fuseC at -60, fuseF at
                    // -30) get positive values, and their mirrors on the right (fuseB at 450,
                    // fuseD at 540, fuseE at 510) get equal negative ones.
                    fuseA.getBody().applyAngularImpulse(+0.01f, true);

                    fuseB.getBody().applyAngularImpulse(-0.01f, true);

                    // The pair at y 600 gets 0.015, half again the 0.01 of the pair at y 480; the
                    // pair at y 360 gets 0.020, twice that.
                    fuseC.getBody().applyAngularImpulse(+0.015f, true);

                    fuseD.getBody().applyAngularImpulse(-0.015f, true);

                    // fuseE is the right-hand cube of its pair, so its negative value matches
                    // fuseB and fuseD; only the order of the two lines differs from the earlier
                    // pairs.
                    fuseE.getBody().applyAngularImpulse(-0.020f, true);

                    fuseF.getBody().applyAngularImpulse(+0.020f, true);

                    // Latches the block so that the impulses are applied once per populate().
                    scaled = true;
                }
            }

            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate()
            {
                // addPlate is used only in this level; the two orange cubes share x 240 and the
                // same four trailing values, differing only in height, 330 and 630.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(240, 330, 75, 1.5f, 25, 0.25f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(240, 630, 75, 1.5f, 25, 0.25f));

                // Down the centre column, x 240, sit bottom to top: a blue upside-down cube at
                // 210, a gray cube at 270, an orange cube at 330, synced cubes at 390, 450, 510
                // and 570, the second orange cube at 630 and a gray 2x1 at 720.
                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDown(240, 210));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Rotated(-90, 750, 0, 0));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Rotated(570, 750, 0, 0));

                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(-120, 300, 0));
                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(600, 300, 0));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(240, 450));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(60, 210, 0));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(420, 210, 0));
                // The outer pieces come in mirrored pairs: gray 2x2 blocks at -240 and 720 (480
                // either side of 240) on y 420 and 540, dynamites at -120 and 600 (360 either
                // side), and dark 3x2 at -240/720 on y 270.
                addRope(EntityFactory.getInstance().obtainGrayBlock2x2(-240, 420));
                addRope(EntityFactory.getInstance().obtainGrayBlock2x2(720, 420));

                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(300, 750, -1));
                addBox(EntityFactory.getInstance().obtainRedCube1x1Scaled(180, 750, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(-240, 690, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(720, 690, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(240, 570));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-120, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(600, 210));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x2Scaled(-240, 270, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x2Scaled(720, 270, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(240, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(240, 720, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(240, 510));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240, 270));
                addRope(EntityFactory.getInstance().obtainGrayBlock2x2(-240, 540));
                addRope(EntityFactory.getInstance().obtainGrayBlock2x2(720, 540));

                // A Java assignment expression yields the assigned value, so each field and addBox
                // receive the same cube object; the six positions pair up as 30/450, -60/540 and
                // 510/-30, each pair mirrored about x 240.
                addBox(fuseA = EntityFactory.getInstance().obtainRedCube1x1Scaled(30, 480, 0));
                addBox(fuseB = EntityFactory.getInstance().obtainRedCube1x1Scaled(450, 480, 0));

                addBox(fuseC = EntityFactory.getInstance().obtainRedCube1x1Scaled(-60, 600, 0));
                addBox(fuseD = EntityFactory.getInstance().obtainRedCube1x1Scaled(540, 600, 0));

                addBox(fuseE = EntityFactory.getInstance().obtainRedCube1x1Scaled(510, 360, 0));
                addBox(fuseF = EntityFactory.getInstance().obtainRedCube1x1Scaled(-30, 360, 0));

                // Reset here rather than only at declaration, so every populate(), not just the
                // first, re-arms the one-time spin in update().
                scaled = false;
            }
        };

        slots.add(levelDemineur);

        level = new Level(
            "0" + 4 + "-" + "" + 12 + " 11_puzzle_03"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // This level holds two separate clusters, each with its own dynamite at y 540: one
                // on the right around x 360 to 660 with the dynamite at 510, one on the left
                // around x -180 to 120 with the dynamite at -30.
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(480, 210));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(510, 330));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(570, 450));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(450, 450));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(630, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(570, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(630, 210));

                addZombie(EntityFactory.getInstance().obtainDynamite(510, 540));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(390, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(570, 390));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(420, 330));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(510, 390));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(360, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(540, 270));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(450, 390));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(660, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(600, 270));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(630, 330));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(480, 270));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(360, 330));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(390, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(420, 270));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-150, 270));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-30, 270));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(90, 270));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(120, 330));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-90, 330));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-120, 390));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(60, 390));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(30, 450));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-60, 450));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-120, 450));

                addZombie(EntityFactory.getInstance().obtainDynamite(-30, 540));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(0, 330));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-90, 210));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-180, 330));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 330));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 210));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(-30, 390));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 13 + " 12_tessa"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The gray 3x1 Tuned at (180, 510) is directly below the scaled dynamite at (180,
                // 600) in the same column.
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(180, 510, 0, 0));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Timed(210, 750, 0, -1));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(540, 510, 0));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(630, 420, 1.5707964f));

                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(180, 600, 0));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(630, 330));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(450, 660, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(120, 630, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(450, 570, 175, 1.5f, 175, 1.5f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(-120, 210, 0));

                // Two blue upside-down cubes, at (300, 210) and (-210, 630); the column at x -210
                // also holds three red cubes at 510, 570 and 750, a green cube at 690 and a synced
                // 4x1 at 360.
                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDown(300, 210));
                addRope(EntityFactory.getInstance().obtainBlueCube1x1UpsideDown(-210, 630));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(630, 630, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(450, 420, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(630, 240, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube4x1Scaled(120, 360, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(180, 210, 0));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-210, 690));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-210, 510));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(-210, 570));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(-210, 750));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1Scaled(-210, 360, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(540, 750, 0));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(450, 240, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(450, 330));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 14 + " 14_syncedSymetric"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The right-hand group, x 390 to 570, passes 0 or no extra argument to its
                // factories, except the dark 2x1 at (570, 300) with 1.5707964f.
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(510, 210, 0));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(390, 210));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(450, 270));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Scaled(480, 450, 0));
                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(390, 540, 0));
                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(570, 540, 0));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(390, 390));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(450, 390));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(570, 300, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(420, 330, 0));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(540, 390, 0));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(510, 270));

                // The left-hand group, x -90 to 90, passes -1 as the last argument of every
                // factory call; this dynamite alone takes 3.1415927f as its third argument, where
                // other Timed calls in this stage pass 0.
                addZombie(EntityFactory.getInstance().obtainDynamiteTimed(90, 420, 3.1415927f, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1Rotated(0, 510, 0, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1Scaled(-90, 570, -1));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1Scaled(90, 570, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Rotated(-90, 660, 1.5707964f, -1));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1Scaled(-90, 750, -1));
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Rotated(90, 690, 1.5707964f, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(390, 270));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(510, 330));

                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Rotated(30, 600, 1.5707964f, -1));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Rotated(30, 720, 1.5707964f, -1));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1Rotated(-30, 660, 1.5707964f, -1));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 15 + " 15_syncedTransformation"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The ExploFull cube at (-180, 210) is the base of a column at x -180 stepping up
                // by 60: green at 270, dark at 330, red at 390, dark at 450, green at 510, gray at
                // 570.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(-180, 210, 75, 0.5f, 300, 3.5f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60, 240, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-60, 330));

                addZombie(EntityFactory.getInstance().obtainDynamite(-60, 420));

                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(60, 330, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainSyncedCube3x1Scaled(60, 510, 1.5707964f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 630));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(60, 210));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-180, 270));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(-180, 330));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-180, 390));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(-180, 450));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-180, 510));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-180, 570));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-60, 510));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60, 600, 1.5707964f));

                // The right group centres on x 480: a green sphere at 210, a synced 2x1 at 300, a
                // dark block at 390 and a dark 2x1 at 450, flanked by the synced 4x1 at 540 and
                // two gray 2x1 at 420.
                addRope(EntityFactory.getInstance().obtainSyncedCube4x1Scaled(540, 300, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(420, 360, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(420, 240, 1.5707964f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(480, 450));
                addRope(EntityFactory.getInstance().obtainDarkBlock1x1(480, 390));

                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(480, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(480, 300, 1.5707964f));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 16 + " 05_doublePise"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // Positions mirror about x 240 while types do not: gray at -30 against gray at 510
                // (270 either side), synced at 30 against gray at 450 (210), gray 4x1 at 0 against
                // green 4x1 at 480 (240).
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-30, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(450, 210));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(510, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(30, 210));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(0, 360, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(480, 360, 1.5707964f));

                // The dynamites at 0 and 480, the red cubes at 120/360 and -150/630, and the dark
                // 2x1 planks at -150/630 all form mirrored pairs, 240, 120 and 390 either side of
                // x 240.
                addZombie(EntityFactory.getInstance().obtainDynamite(0, 540));
                addZombie(EntityFactory.getInstance().obtainDynamite(480, 540));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(240, 210));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1(120, 210));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1(360, 210));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(120, 270));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(360, 270));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(-150, 240, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(630, 240, 1.5707964f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-150, 330));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(630, 330));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 17 + " 13_synchroBoule"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-30, 210));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(0, 300, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(480, 390));

                // This level has two dynamites, one on the right at (540, 300) and one centred at
                // (240, 360) above the dark 2x1 at (240, 240).
                addZombie(EntityFactory.getInstance().obtainDynamite(540, 300));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(0, 390));
                addRope(EntityFactory.getInstance().obtainSyncedCube2x1Scaled(480, 300, 1.5707964f));

                // The dark 2x1 planks at 630 and -150 are each 390 from x 240; the red cubes at
                // -180 and 660, each 420 away, sit on the dark 3x1 pieces in the same columns.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(630, 210));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(-150, 210));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0, 450));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(480, 450));

                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(600, 570));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(660, 570));

                addZombie(EntityFactory.getInstance().obtainDynamite(240, 360));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(-180, 330, 1.5707964f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-180, 450));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(660, 450));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(660, 330, 1.5707964f));

                addPlank(EntityFactory.getInstance().obtainDarkBlock3x1(-120, 570));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-90, 510));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-180, 570));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(240, 240, 1.5707964f));

                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(542, 210));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(480, 210));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(570, 510));
            }
        };

        slots.add(level);

        level = new Level(
            "0" + 4 + "-" + "" + 18 + " 18_2kitties1pise"
        ) {
            @Override
            public void setupPhysics() {
                super.setupPhysics();
                SpaceInvaderLevel.this.createGround();
            }

            @Override
            public void populate() {
                // The scaled dynamite's y of 492.5 is the only fractional coordinate in the stage,
                // putting it 132.5 above the gray 4x1 at (30, 360) in the same column.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(30, 360, 1.5707964f));
                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(30, 492.5f, 1.5707964f));

                addZombie(EntityFactory.getInstance().obtainDynamite(-150, 720));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-150, 540, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-150, 270, 1.5707964f));
                // Dark 1x1 blocks go through addRope, unlike the dark cubes, which go through
                // addPlank; they come in two pairs 90 apart, at x 270/360 on y 210 and x 600/690
                // on y 390.
                addRope(EntityFactory.getInstance().obtainDarkBlock1x1(270, 210));

                addRope(EntityFactory.getInstance().obtainDarkBlock1x1(360, 210));
                addRope(EntityFactory.getInstance().obtainDarkBlock1x1(600, 390));
                addRope(EntityFactory.getInstance().obtainDarkBlock1x1(690, 390));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(600, 450));

                addRope(EntityFactory.getInstance().obtainGreenCube1x1(540, 210));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(-150, 450));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(-150, 390));

                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(30, 570));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1(360, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(600, 270));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(660, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(450, 210));
                addRope(EntityFactory.getInstance().obtainSyncedCube1x1(510, 390));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(510, 270));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(690, 270));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(30, 210));

                addRope(EntityFactory.getInstance().obtainSyncedCube4x1(-60, 630));

                addRope(EntityFactory.getInstance().obtainGreenCube4x1(600, 330));
            }
        };

        slots.add(level);
    }

    /**
     * Adds decorations to the given ScreenManager's backdrop: at random a CaveEyes actor, then one
     * object from EntityFactory under the key "LevelLimit" and four cave sprites. It creates no
     * physics bodies; those come from createGround() during each level's setupPhysics().
     */
    @Override
    public void spawn(ScreenManager parameters)
    {
        // Whether the eyes appear depends only on MathUtils.randomBoolean(0.2f), so two spawns of the same
        // stage can differ.
        if (MathUtils.randomBoolean(0.2f)) {
            // libGDX MathUtils.random(int, int) includes both ends, so x takes one of 861 values
            // from -100 to 760 and y one of 351 values from -50 to 300.
            int x = MathUtils.random(-100, 760);
            int y = MathUtils.random(-50, 300);

            CaveEyes eyes = new CaveEyes(x, y);
            // Scaled to 0.4 on both axes; the eyes are the only actor here that is also registered
            // with addUpdatable, besides being added to the BACKGROUND layer.
            eyes.setScale(0.4f, 0.4f);

            parameters.getBackdrop().addActorToLayer(eyes, LayerManager.Layer.BACKGROUND);
            parameters.getBackdrop().addUpdatable(eyes);
        }

        // The cast relies on EntityFactory returning a LightingEaster for the key "LevelLimit";
        // any other type throws a ClassCastException here at run time.
        LightingEaster ca = (LightingEaster)
                EntityFactory.getInstance().acquireFree("LevelLimit")
        ;

        // Both calls configure the acquired object before it is placed in the NORMAL layer, so it
        // enters the backdrop already positioned and reset.
        ca.positionLights(-240);
        ca.reset();

        parameters.getBackdrop().addActorToLayer(ca, LayerManager.Layer.NORMAL);

        // bu is reused for four sprites; each is placed at x 240 and added before the variable is
        // reassigned, so every sprite keeps its own position and layer.
        GamePackSprite bu = (GamePackSprite)
                EntityFactory.getInstance().acquireFree("cave_sol_bas");

        // The two lower sprites sit at y 182 (FOREGROUND) and 280 (BACKGROUND), the two upper ones
        // at 790 (FOREGROUND) and 690 (BACKGROUND), so in each pair the foreground sprite is the
        // one farther from the middle.
        bu.setPosition(240, 182);
        parameters.getBackdrop().addActorToLayer(bu, LayerManager.Layer.FOREGROUND);

        bu = (GamePackSprite)
                EntityFactory.getInstance().acquireFree("cave_fond_bas");

        bu.setPosition(240, 280);
        parameters.getBackdrop().addActorToLayer(bu, LayerManager.Layer.BACKGROUND);

        bu = (GamePackSprite)
                EntityFactory.getInstance().acquireFree("cave_sol_haut");

        bu.setPosition(240, 790);
        parameters.getBackdrop().addActorToLayer(bu, LayerManager.Layer.FOREGROUND);

        bu = (GamePackSprite)
                EntityFactory.getInstance().acquireFree("cave_fond_haut");

        bu.setPosition(240, 690);
        parameters.getBackdrop().addActorToLayer(bu, LayerManager.Layer.BACKGROUND);
    }

    /**
     * Creates one static body with a single thin box fixture and tags it "ground"; each call adds
     * a new body, and every level calls it once per setupPhysics().
     */
    protected void createGround()
    {
        BodyDef bodyDef;
        bodyDef = new BodyDef();
        // In Box2D a static body is never moved by forces and gets zero mass, so the density of 1
        // set below does not affect its motion.
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(2.3999999f, 7.8999996f);

        // The body goes into whatever World Box2dManager holds at the moment of the call, which is
        // why the levels call this after super.setupPhysics().
        Body groundBody = Box2dManager.getInstance().getWorld().createBody(bodyDef);

        PolygonShape groundBox = new PolygonShape();
        // setAsBox takes half-extents around the body position: with centre (2.4, 7.9) and
        // half-size (7.8, 0.1) the box spans x from -5.4 to 10.2 and y from 7.8 to 8.0 in world
        // units.
        groundBox.setAsBox(7.7999997f, 0.099999994f);

        FixtureDef groundFixtureDef = new FixtureDef();
        groundFixtureDef.shape = groundBox;
        groundFixtureDef.density = 1f;
        // Box2D mixes these with the values of the touching fixture: friction by geometric mean,
        // restitution by the larger value; against a fixture with friction 0.8 and restitution
        // 0.1, the contact gets friction 0.4 and restitution 0.4.
        groundFixtureDef.friction = 0.2f;
        groundFixtureDef.restitution = 0.4f;

        // createFixture copies the shape into the native Box2D fixture, which is why the
        // PolygonShape can be disposed right after this call.
        groundBody.createFixture(groundFixtureDef);

        // The body's user data is the plain string "ground", which code reading user data from
        // this body can compare against.
        groundBody.setUserData("ground");
        // PolygonShape wraps native memory; without dispose() each call would leave one unreleased
        // shape behind.
        groundBox.dispose();
    }
}
