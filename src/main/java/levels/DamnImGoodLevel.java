package levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import actors.EntityFactory;
import actors.LayerManager;
import actors.TimedEffectActor;
import actors.SpriteActor;
import app.game.cats.GamePackSprite;
import app.game.cats.ParticleSprite;
import app.game.cats.PlancheCat;
import app.screen.DialogueManager;
import app.screen.ScreenManager;
import app.screen.ServiceLocator;
import game.ball.PulsingBall;
import game.cube.gris.PulsingGrisCube;
import game.cuberouge.CubeRougeEntity;
import level.LightingEaster;

/**
 * Subclass of StageElement. The stage title and the ScreenManager go to the super constructor, and
 * the slots list, the music and volume fields and the abstract build()/spawn() hooks used here are
 * all inherited from it.
 */
public class DamnImGoodLevel extends StageElement {

    public DamnImGoodLevel(ScreenManager screenManager) {
        super("Damn I'm good", screenManager);
        // The music comes from an internal asset, so the file has to ship with the app. libGDX's
        // newMusic throws rather than returning null when the file cannot be opened, so a missing
        // file makes this constructor fail.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/city.mp3"));
        music.setVolume(0.1f);
        // The volume field is given the same 0.1f as the Music object just configured; if one of
        // the two changes, the other should change with it so they stay in step.
        volume = 0.1f;
    }

    @Override
    protected void build() {
        // slots is emptied first, so a second call to build() replaces the eighteen levels instead
        // of appending another eighteen after them.
        slots.clear();
        // The title is built by concatenation: "0" + 4 + "-" + "0" + 1 yields "04-01", followed by
        // a space and the name.
        Level level1 = new Level("0" + 4 + "-" + "0" + 1 + " " + "Torre pendente di Pisa 2.0") {
            // Gates the single delayed drop in update(). populate() sets it back to false, so
            // every fresh population of this level gets its drop again.
            private boolean spawned = false;

            @Override
            public void onReset() {
                // super.onReset() runs before dischargeStarted is set, so whatever the base reset
                // does cannot overwrite the true assigned next.
                super.onReset();
                dischargeStarted = true;
                // The tutorial is shown only while the TUTO_MEGACITY_RED preference is false or
                // absent, since absent defaults to false. This method never writes that key; it
                // only passes the same key to showDialogue.
                if (!Gdx.app.getPreferences("Call of Kitty").getBoolean("TUTO_MEGACITY_RED", false)) {
                    // The untyped Array gets one line of text, looked up in the profile under
                    // TUTO_MEGACITY_RED_1. The highlights map is passed empty.
                    Array dialogues = new Array();
                    ObjectMap<String, Object> highlights = new ObjectMap<>();
                    dialogues.add(ServiceLocator.getInstance().getProfile().getString("TUTO_MEGACITY_RED_1"));
                    DialogueManager.getInstance().showDialogue(dialogues, highlights, "TUTO_MEGACITY_RED");
                }
            }

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                // Accumulates the deltaTime of every update since populate() zeroed it, so the 2.0
                // threshold below is measured from the moment the level was populated.
                dischargeTimer += deltaTime;
                // The check is strict, so the drop happens on the first frame whose running total
                // exceeds 2.0. At a steady 60 frames a second (deltaTime about 0.0167) that is
                // around the 121st update. Setting spawned then stops it from repeating on every
                // later frame.
                if (!spawned && dischargeTimer > 2.0f) {
                    // The red 1x1 cube starts high above the layout, at y 1041.43 and x 450.71. It
                    // is registered with addBox like the boxes placed in populate() of other
                    // levels, and attachTo is called on it in the same frame it is created.
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(450.7143f, 1041.4285f);
                    addBox(red);
                    attachTo(red);
                    spawned = true;
                }
            }

            @Override
            public void populate() {
                addZombie(EntityFactory.getInstance().obtainDynamite(51.428574f, 526.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(51.428574f, 360f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(21.428574f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(81.42857f, 210f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(437.14288f, 210f));
                // Resetting the flag and the timer here, and not only in the field initializer, is
                // what lets a repopulated level drop its cube again 2 s in.
                spawned = false;
                dischargeTimer = 0;
            }
        };
        slots.add(level1);
        Level level2 = new Level("0" + 4 + "-" + "0" + 2 + " " + "Papinade") {
            // level2 has no update() override. All of its bodies are placed once here and nothing
            // arrives later.
            @Override
            public void populate() {
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-120f, 210f));

                // The dynamite at y 466.29 shares x 548.57 with the upright 4x1 piece at y 300
                // beneath it.
                addZombie(EntityFactory.getInstance().obtainDynamite(548.5714f, 466.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(548.5714f, 300f, 1.570796327f));

                // The column at x 634.29 stacks two 2x1 pieces at y 600 and 480 over a 4x1 at y
                // 300. The explosive cube at y 690, added below, tops it.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(634.28577f, 600f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(634.28577f, 480f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(634.28577f, 300f, 1.570796327f));

                // Each ExploFull call takes the position followed by four tuning values passed
                // straight to the factory. The two explosive cubes here use different sets.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(102f, 210f, 34.2f, 0.2565f, 171f, 1.4535f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(634.28577f, 690f, 33f, 0.6f, 230f, 1.4f));
            }
        };
        slots.add(level2);
        Level level3 = new Level("0" + 4 + "-" + "0" + 3 + " " + "Weltelio") {
            @Override
            public void populate() {
                // A cluster of dark pieces at x -200 to -110 is set at the far left, apart from
                // the gray structure that follows.
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(-200f, 270f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(-200f, 420f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x2Rotated(-110f, 270f, 1.570796327f, 1f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(-140f, 420f, 1.570796327f));
                // Upright 4x1 pieces stand at x 0, 120 and 200. A 1x1 at (60, 210) and a 3x1 at
                // (60, 450) sit between the first two, and a dark 1x1 at (200, 450) lies under the
                // dynamite at (200, 526).
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(0f, 300f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(60f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(120f, 300f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(60f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(200f, 300f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(200f, 450f));

                addZombie(EntityFactory.getInstance().obtainDynamite(200f, 526f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(315f, 450f));
                // The tilted 4x1 pieces at x 330 and 450 use the equal and opposite angles
                // -1.2566371 and 1.2566371. Their 1x1 caps at 315 and 465 and the explosive cubes
                // at 285 and 495 also pair up around x 390. The green cubes at 255 and 515 centre
                // on 385 instead.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(330f, 300f, -1.2566371f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(255f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(465f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(450f, 300f, 1.2566371f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(515f, 270f));
                // On the right, dark 2x1 pieces at x 670 alternate in height with green 1x1 cubes
                // at x 640, under a dark 3x1 at y 450.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(580f, 300f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(670f, 210f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(640f, 270f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(670f, 330f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(640f, 390f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(630f, 450f));

                // Both explosive cubes share the same four tuning values and the same height, y
                // 210.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(285f, 210f, 90f, 1f, 120f, 1.85f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(495f, 210f, 90f, 1f, 120f, 1.85f));
            }
        };
        slots.add(level3);
        Level level4 = new Level("0" + 4 + "-" + "0" + 4 + " " + "Infiltration") {
            // Counts the red cubes dropped so far. The test in update() caps the stream at eleven,
            // and populate() sets the count back to zero.
            private int spawnCount;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                dischargeTimer += deltaTime;
                // Both conditions must hold. Once spawnCount reaches 11 the timer keeps growing,
                // but nothing more is created.
                if (dischargeTimer > 0.5f && spawnCount < 11) {
                    // Every cube appears at the same point, (130, 1041.43), so the eleven arrive
                    // one after another from a single spawn position.
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(130f, 1041.4285f);
                    addBox(red);
                    attachTo(red);
                    // The timer is zeroed rather than reduced by 0.5, which discards each frame's
                    // overshoot. The real gap between cubes is therefore slightly over 0.5 s and
                    // varies with frame length.
                    dischargeTimer = 0;
                    spawnCount++;
                }
            }

            @Override
            public void populate() {
                // The dynamite at (-80, 587) sits over a left column of two upright 2x1 pieces at
                // x -110 and a 1x1 at (-140, 570). The explosive cube at (-140, 630) is added
                // later in this method.
                addZombie(EntityFactory.getInstance().obtainDynamite(-80f, 587f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-110f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-110f, 450f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-140f, 570f));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x2(480f, 240f));

                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(600f, 270f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(600f, 450f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(-140f, 630f, 10f, 0.1f, 150f, 1.5f));
                // Starting at 0.3 instead of 0 brings the first cube forward: it appears after 0.2
                // s more, then roughly every 0.5 s. With steady frames the eleventh arrives about
                // 0.2 + 10 × 0.5 = 5.2 s after populate().
                dischargeTimer = 0.3f;
                spawnCount = 0;
            }
        };
        slots.add(level4);
        Level level5 = new Level("0" + 4 + "-" + "0" + 5 + " " + "Singing in the rain") {
            // Counts the waves dropped so far and runs from 0 to 4. populate() rewinds it together
            // with the timer.
            private int stage = 0;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                // This timer is never zeroed between waves. The thresholds 0.5, 0.8, 2.0 and 2.3
                // are therefore all measured from populate(), not from the previous wave.
                dischargeTimer += deltaTime;
                // The stages are tested from the last one down, and every branch either returns or
                // is the final test. So at most one wave fires per frame: if one long frame lifts
                // the timer from 0.4 to 2.5, stage 0 fires that frame, stage 1 the next, and so
                // on.
                if (dischargeTimer > 2.3f && stage == 3) {
                    // The last wave drops a single sphere at x 570. That makes seven spheres in
                    // all, two in each of the first three waves, and all seven use the same tuning
                    // values (200, 2, 300, 2).
                    PulsingBall pulsingBall = EntityFactory.getInstance().obtainGraySphere1x1Explo(570f, 1480f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBall);
                    attachTo(pulsingBall);
                    stage++;
                    return;
                }
                if (dischargeTimer > 2f && stage == 2) {
                    // Stage 2 switches to the right side: one sphere at (590, 1480) and one lower
                    // at (600, 1280).
                    PulsingBall pulsingBall = EntityFactory.getInstance().obtainGraySphere1x1Explo(590f, 1480f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBall);
                    attachTo(pulsingBall);
                    PulsingBall pulsingBallTwo = EntityFactory.getInstance().obtainGraySphere1x1Explo(600f, 1280f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBallTwo);
                    attachTo(pulsingBallTwo);
                    stage++;
                    return;
                }
                if (dischargeTimer > 0.8f && stage == 1) {
                    // Stage 1 drops a sphere at (-90, 1480) and another at (-40, 1280), the same
                    // lower point used by stage 0 about 0.3 s earlier.
                    PulsingBall pulsingBall = EntityFactory.getInstance().obtainGraySphere1x1Explo(-90f, 1480f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBall);
                    attachTo(pulsingBall);
                    PulsingBall pulsingBallTwo = EntityFactory.getInstance().obtainGraySphere1x1Explo(-40f, 1280f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBallTwo);
                    attachTo(pulsingBallTwo);
                    stage++;
                    return;
                }
                if (dischargeTimer > 0.5f && stage == 0) {
                    // The first wave starts on the far left at x -150, with its second sphere at
                    // (-40, 1280).
                    PulsingBall pulsingBall = EntityFactory.getInstance().obtainGraySphere1x1Explo(-150f, 1480f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBall);
                    attachTo(pulsingBall);
                    PulsingBall pulsingBallTwo = EntityFactory.getInstance().obtainGraySphere1x1Explo(-40f, 1280f, 200f, 2f, 300f, 2f);
                    addRope(pulsingBallTwo);
                    attachTo(pulsingBallTwo);
                    stage++;
                }
            }

            @Override
            public void populate() {
                // The central tower is built bottom-up around x 240, mixing gray blocks with one
                // dark 2x1 at (360, 510), and the dynamite sits on top at (240, 647).
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(180f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(270f, 240f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330f, 240f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150f, 360f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(270f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Flat(240f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330f, 420f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Flat(180f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(210f, 510f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(360f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(150f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Flat(300f, 570f));
                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 647f));
                // The flanking pieces mirror each other about x 240, the dynamite's x. The pairs
                // are the 4x1s at -90 and 570, the 1x1s at 0 and 480, and the upright 2x1s at -180
                // and 660.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-90f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-180f, 210f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(570f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(480f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(660f, 210f, 1.570796327f));

                // Both the timer and the stage go back to zero, so all four waves replay on the
                // next population.
                dischargeTimer = 0;
                stage = 0;
            }
        };
        slots.add(level5);
        Level level6 = new Level("0" + 4 + "-" + "0" + 6 + " " + "Puuuullll") {
            // Set once the dynamite has been dropped, and cleared again by populate().
            private boolean spawned = false;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                dischargeTimer += deltaTime;
                // Here the dynamite itself is the delayed drop. After 2 s it appears at (240,
                // 1080), is registered through addZombie like the placed dynamites of other
                // levels, and is passed to attachTo.
                if (!spawned && dischargeTimer > 2.0f) {
                    // obtainDynamite returns a PlancheCat, which is the type held here.
                    PlancheCat planche = EntityFactory.getInstance().obtainDynamite(240f, 1080f);
                    addZombie(planche);
                    attachTo(planche);
                    spawned = true;
                }
            }

            @Override
            public void populate() {
                // The gray 1x1 and 2x1 pieces form two matching columns at x -180 and 0, which
                // mirror each other about x -90, where the 4x1 at y 390 spans between them.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-180f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-180f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0f, 450f));
                // The green 1x1 at (-120, 450) and the explosive cube added at (-60, 450) share a
                // row between the two columns.
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-120f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-90f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-180f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(0f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-180f, 240f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(0f, 240f, 1.570796327f));

                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(500f, 210f));

                // Two upright 2x1 pieces stand at x 650, at y 270 and 450, beyond the dark 3x1 at
                // x 500.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(650f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(650f, 450f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(-60f, 450f, 70f, 1.4f, 50f, 1f));
                dischargeTimer = 0;
                spawned = false;
            }
        };
        slots.add(level6);
        Level level7 = new Level("0" + 4 + "-" + "0" + 7 + " " + "Chirurgical") {
            // level7 is static: all pieces come from populate().
            @Override
            public void populate() {
                addZombie(EntityFactory.getInstance().obtainDynamite(-200f, 587f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-100f, 510f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-10f, 450f));
                // The red cube at (-10, 390) is boxed in its column between gray 1x1 cubes at y
                // 450 and 330.
                addBox(EntityFactory.getInstance().obtainRedCube1x1(-10f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-10f, 330f));

                // Three thin 3x1 pieces at x -100 are stacked at y 330, 390 and 440, beside an
                // upright 3x1 at x -190.
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Thin(-100f, 440f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Thin(-100f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Thin(-100f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-190f, 390f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x2(-160f, 240f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x2(-10f, 240f));

                // The two orange contact pieces share x 600 and the same tuning (230, 1.1). One
                // sits at y 590 and one at y 360, each above a gray piece in the same column.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(600f, 590f, 230f, 1.1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(600f, 500f, 1.570796327f));

                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(600f, 360f, 230f, 1.1f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(600f, 240f, 1.570796327f));

                // A gray column at x 510 runs parallel to the orange one at x 600, with 1x1 cubes
                // level with each orange piece at y 590 and 360.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(510f, 590f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(510f, 500f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(510f, 360f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Vertical(510f, 240f, 1.570796327f));
            }
        };
        slots.add(level7);
        Level level8 = new Level("0" + 4 + "-" + "0" + 8 + " " + "Throwing left") {
            // level8 is static: all pieces come from populate().
            @Override
            public void populate() {
                addZombie(EntityFactory.getInstance().obtainDynamite(-40f, 407f));
                // Four upright 2x1 pieces at y 270 are spaced 120 apart, at x -80, 40, 160 and
                // 280. The dynamite at (-40, 407) sits above the first pair.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-80f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(40f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(160f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(280f, 270f, 1.570796327f));

                // A dark 4x1 at (540, 330) carries a gray 1x1 at (540, 390). Gray 1x1 cubes at x
                // 450 and explosive cubes at x 630 stand below on either side at y 270 and 210.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(540f, 390f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(540f, 330f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(450f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(450f, 210f));

                // The two explosive cubes at x 630 are stacked at y 270 and 210 with identical
                // tuning values.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(630f, 270f, 90f, 1f, 120f, 1.85f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(630f, 210f, 90f, 1f, 120f, 1.85f));

            }
        };
        slots.add(level8);
        Level level9 = new Level("0" + 4 + "-" + "0" + 9 + " " + "Random") {
            // Set when the randomly placed explosive cube has been dropped, and cleared by
            // populate().
            private boolean spawned = false;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                dischargeTimer += deltaTime;
                // Unlike the other timed drops in this stage, this one waits for a total of more
                // than 2.5 s.
                if (!spawned && dischargeTimer > 2.5f) {
                    // The boolean from MathUtils.randomBoolean() picks x 350 or 130, so the explosive cube
                    // appears on one side or the other of the dynamite at x 240. The choice is
                    // made when the cube spawns, after 2.5 s, not in populate.
                    float x = MathUtils.randomBoolean() ? 350f : 130f;
                    PulsingGrisCube explosiveCube = EntityFactory.getInstance().obtainGrayCube1x1ExploFull(x, 1080f, 40f, 0.3f, 250f, 2.3f);
                    addRope(explosiveCube);
                    attachTo(explosiveCube);
                    spawned = true;
                }
            }

            @Override
            public void populate() {
                // The layout mirrors itself about x 240, the dynamite's x. The pairs are the red
                // cubes at 50 and 430, the upright 2x1s at -160 and 640, the dark 4x1s at -100 and
                // 580, and the thin 3x1s at 150 and 330.
                addBox(EntityFactory.getInstance().obtainRedCube1x1(50f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-160f, 330f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(-100f, 210f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(430f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(640f, 330f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(580f, 210f));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Thin(150f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Thin(330f, 210f));

                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 287f));

                // This explosive cube sits directly beneath the dynamite at x 240, 77 units lower
                // (y 210 against 287).
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(240f, 210f, 40f, 0.3f, 90f, 2f));

                spawned = false;
                dischargeTimer = 0;
            }
        };
        slots.add(level9);
        Level level10 = new Level("0" + 4 + "-" + "" + 10 + " " + "Red incoming") {
            // Set once the thrown red cube has been created, and cleared by populate().
            private boolean spawned = false;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                dischargeTimer += deltaTime;
                if (!spawned && dischargeTimer > 2.0f) {
                    // The delayed red cube starts at (-400, 430), left of everything placed in
                    // populate().
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(-400f, 430f);
                    addBox(red);
                    attachTo(red);
                    // Box2D's applyLinearImpulse changes the velocity immediately by the impulse
                    // divided by the mass. That sends the cube right and slightly up, (3.5, 1), on
                    // the frame it appears. The impulse is applied at getPosition(), the body
                    // origin, and wake is true so a sleeping body still responds.
                    red.getBody().applyLinearImpulse(new Vector2(3.5f, 1f), red.getBody().getPosition(), true);
                    spawned = true;
                }
            }

            @Override
            public void populate() {
                // The top row pairs a red cube at (-40, 690) with a gray 1x1 at (140, 690) on a
                // 4x1 at (50, 630). Two upright pieces at x 50 carry them.
                addBox(EntityFactory.getInstance().obtainRedCube1x1(-40f, 690f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(140f, 690f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(50f, 630f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(50f, 510f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(50f, 330f, 1.570796327f, 1f));

                // The two dynamites at x -40 and 140 stand either side of x 50, the centre of the
                // dark 4x1 beneath them at y 210.
                addZombie(EntityFactory.getInstance().obtainDynamite(-40f, 290f));
                addZombie(EntityFactory.getInstance().obtainDynamite(140f, 290f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(50f, 210f));

                // A second frame on the right repeats the same shape about x 450: 3x2 pieces at
                // 350 and 550, a 4x1 at 630, and upright 2x1s at y 510 and 330.
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(550f, 750f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(350f, 750f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(450f, 630f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(450f, 510f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(450f, 330f, 1.570796327f));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(420f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(480f, 210f));
                spawned = false;
                dischargeTimer = 0;
            }
        };
        slots.add(level10);
        Level level11 = new Level("0" + 4 + "-" + "" + 11 + " " + "Rolling out") {
            // level11 is static: all pieces come from populate().
            @Override
            public void populate() {
                // The tuned 3x1 pieces stand alone at x -65 and 535, each with 1x1 cubes at its
                // base; a red cube sits at the base of the left one.
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(-65f, 360f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-95f, 210f));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(-35f, 210f));

                // The dynamite at (330, 650) rests above a grid of 4x1 floors at y 570, 450 and
                // 330, held apart by 1x1 posts at x 150 and 330.
                addZombie(EntityFactory.getInstance().obtainDynamite(330f, 650f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 390f));
                // The explosive sphere takes the middle slot of the grid at (240, 390), between
                // the gray posts at x 150 and 330 on the same row.
                addRope(EntityFactory.getInstance().obtainGraySphere1x1Explo(240f, 390f, 200f, 1.5f, 200f, 1.5f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 270f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(330f, 210f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(535f, 360f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(505f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(565f, 210f));

            }
        };
        slots.add(level11);
        Level level12 = new Level("0" + 4 + "-" + "" + 12 + " " + "From Heaven") {
            // level12 is static: all pieces come from populate().
            @Override
            public void populate() {
                // Tall columns at x -100, 100, 380 and 580 are built from pieces spaced 240 apart
                // in height (y 300, 540, 780). The left column is capped by a green cube at y 930
                // and the right by a red cube.
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(-100f, 930f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-100f, 780f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-100f, 540f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-100f, 300f, 1.570796327f));

                // The dynamite at (100, 1127) is the highest placed body in this stage, resting on
                // the 4x1 at y 1050 over the x 100 column.
                addZombie(EntityFactory.getInstance().obtainDynamite(100f, 1127f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(100f, 1050f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(10f, 990f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(190f, 990f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(100f, 930f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(100f, 780f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(100f, 540f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(100f, 300f, 1.570796327f));

                // The second column at x 380 repeats the first's layout but has a dark 4x1 on top
                // at y 1050 instead of the dynamite.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(380f, 1050f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(290f, 990f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(470f, 990f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(380f, 930f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Tuned(380f, 780f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(380f, 540f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(380f, 300f, 1.570796327f));

                addBox(EntityFactory.getInstance().obtainRedCube1x1(580f, 930f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(580f, 780f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(580f, 540f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(580f, 300f, 1.570796327f));
            }
        };
        slots.add(level12);
        Level level13 = new Level("0" + 4 + "-" + "" + 13 + " " + "Random") {
            // level13 is static: all pieces come from populate().
            @Override
            public void populate() {
                // The bottom row holds five 1x1 cubes spaced 80 apart from x 80 to 400, with the
                // red one in the middle at 240.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(80f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(160f, 210f));
                addBox(EntityFactory.getInstance().obtainRedCube1x1(240f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(320f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(400f, 210f));

                // each row turns up to three randomly chosen cubes green
                int off00 = MathUtils.random(6);
                int off01 = MathUtils.random(6);
                int off02 = MathUtils.random(6);
                // MathUtils.random(6) returns an int from 0 to 6 inclusive, but i only runs 0 to
                // 5, so a draw of 6 turns nothing green. Equal draws also merge. For example,
                // draws 2, 2 and 6 make only i = 2 green, at x 2 × 80 + 40 = 200.
                for (int i = 0; i < 6; i++) {
                    if (i == off00 || i == off01 || i == off02) {
                        addRope(EntityFactory.getInstance().obtainGreenCube1x1(i * 80f + 40f, 270f));
                    } else {
                        addRope(EntityFactory.getInstance().obtainGrayCube1x1(i * 80f + 40f, 270f));
                    }
                }
                // Rows of five use random(5), from 0 to 5, so a draw of 5 misses in the same way.
                // Their x = i × 80 + 80 runs from 80 to 400, shifted 40 from the six-cube rows (40
                // to 440), so successive rows are staggered.
                off00 = MathUtils.random(5);
                off01 = MathUtils.random(5);
                off02 = MathUtils.random(5);
                for (int i = 0; i < 5; i++) {
                    if (i == off00 || i == off01 || i == off02) {
                        addRope(EntityFactory.getInstance().obtainGreenCube1x1(i * 80f + 80f, 330f));
                    } else {
                        addRope(EntityFactory.getInstance().obtainGrayCube1x1(i * 80f + 80f, 330f));
                    }
                }
                // The three variables are redrawn before every row, so each row's green cubes are
                // chosen independently of the rows below it.
                off00 = MathUtils.random(6);
                off01 = MathUtils.random(6);
                off02 = MathUtils.random(6);
                for (int i = 0; i < 6; i++) {
                    if (i == off00 || i == off01 || i == off02) {
                        addRope(EntityFactory.getInstance().obtainGreenCube1x1(i * 80f + 40f, 390f));
                    } else {
                        addRope(EntityFactory.getInstance().obtainGrayCube1x1(i * 80f + 40f, 390f));
                    }
                }
                off00 = MathUtils.random(5);
                off01 = MathUtils.random(5);
                off02 = MathUtils.random(5);
                for (int i = 0; i < 5; i++) {
                    if (i == off00 || i == off01 || i == off02) {
                        addRope(EntityFactory.getInstance().obtainGreenCube1x1(i * 80f + 80f, 450f));
                    } else {
                        addRope(EntityFactory.getInstance().obtainGrayCube1x1(i * 80f + 80f, 450f));
                    }
                }

                // The top row mirrors about x 240: gray cubes at 40/440 and 200/280, dark cubes at
                // 120/360. Two more dark cubes at 80 and 400 sit a row higher.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(40f, 510f));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120f, 510f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(200f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(280f, 510f));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(360f, 510f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(440f, 510f));

                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(80f, 570f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(400f, 570f));

                // The dynamite is placed last, at the top centre, (240, 640).
                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 640f));

            }
        };
        slots.add(level13);
        Level level14 = new Level("0" + 4 + "-" + "" + 14 + " " + "Downstairs") {
            // Counts the red cubes dropped so far, from 0 to 4. populate() resets it with the
            // timer.
            private int stage = 0;

            @Override
            public void update(float deltaTime) {
                super.update(deltaTime);
                dischargeTimer += deltaTime;
                // Unlike level5, each branch zeros the timer, so the waits are relative. The first
                // cube comes after more than 2 s, then one after each further 0.5 s, at x -90, 10,
                // 110 and 210 from y 1030. With steady frames that is about 2, 2.5, 3 and 3.5 s
                // in.
                if (stage == 0 && dischargeTimer > 2f) {
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(-90f, 1030f);
                    addBox(red);
                    attachTo(red);
                    stage++;
                    dischargeTimer = 0f;
                    return;
                }
                if (stage == 1 && dischargeTimer > 0.5f) {
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(10f, 1030f);
                    addBox(red);
                    attachTo(red);
                    stage++;
                    dischargeTimer = 0f;
                    return;
                }
                if (stage == 2 && dischargeTimer > 0.5f) {
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(110f, 1030f);
                    addBox(red);
                    attachTo(red);
                    stage++;
                    dischargeTimer = 0f;
                    return;
                }
                // The last branch needs no return because no test follows it. After stage 4 none
                // of the tests match and the timer simply keeps growing.
                if (stage == 3 && dischargeTimer > 0.5f) {
                    CubeRougeEntity red = EntityFactory.getInstance().obtainRedCube1x1(210f, 1030f);
                    addBox(red);
                    attachTo(red);
                    stage++;
                    dischargeTimer = 0f;
                }
            }

            @Override
            public void populate() {
                // The first red cube later spawns at x -90, directly above this scaled dynamite at
                // (-90, 690).
                addZombie(EntityFactory.getInstance().obtainDynamiteScaled(-90f, 690f, 1.570796327f));
                // The timed placeholders come in pairs 60 apart whose centres step down a
                // staircase: x -90, 90, 270 and 450 at y 630, 510, 390 and 270. Each step is 180
                // to the right and 120 lower.
                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(-120f, 630f));
                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(-60f, 630f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-30f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-120f, 450f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-120f, 270f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(60f, 510f));
                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(120f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(150f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(60f, 360f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(60f, 240f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(240f, 390f));
                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(300f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(330f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240f, 210f));

                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(420f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(420f, 210f));

                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(480f, 270f));

                // A dark 4x1 closes the right end at (570, 210), past the last placeholder pair.
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(570f, 210f));

                stage = 0;
                dischargeTimer = 0f;
            }
        };
        slots.add(level14);
        Level level15 = new Level("0" + 4 + "-" + "" + 15 + " " + "Rolling out") {
            // level15 is static: all pieces come from populate().
            @Override
            public void populate() {
                // Green spheres at x 150, 240 and 330 surround the explosive cube at (240, 510).
                // The middle sphere sits directly above it at y 570.
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(150f, 510f));
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(240f, 570f));

                // This explosive cube uses much smaller tuning values (80, 0.35, 30, 0.35) than
                // the cubes in level3 or level8.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(240f, 510f, 80f, 0.35f, 30f, 0.35f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 450f));
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(330f, 510f));

                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(150f, 330f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240f, 330f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(330f, 330f, 1.570796327f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240f, 210f));

                // The two dynamites at x 90 and 390 are symmetric about x 240, each on an upright
                // 2x1 at y 240.
                addZombie(EntityFactory.getInstance().obtainDynamite(90f, 350f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(90f, 240f, 1.570796327f));
                addZombie(EntityFactory.getInstance().obtainDynamite(390f, 350f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(390f, 240f, 1.570796327f));

                // The outer walls also mirror about x 240: the 2x1s at -240/720 and 0/480 and the
                // 3x2 pieces at -120/600. Each is doubled at y 270 and 450.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-240f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-240f, 450f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(-120f, 270f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(-120f, 450f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(0f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(0f, 450f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(480f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(480f, 450f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(600f, 270f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Rotated(600f, 450f, 1.570796327f, 1f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(720f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(720f, 450f, 1.570796327f));
            }
        };
        slots.add(level15);
        Level level16 = new Level("0" + 4 + "-" + "" + 16 + " " + "Rolling stone") {
            // level16 is static: all pieces come from populate().
            @Override
            public void populate() {
                // Two identical frames are centred on x -100 and 140: 1x1 posts 90 to each side, a
                // gray 2x2 sphere at y 270 and a 4x1 at y 390. The left frame is topped by a dark
                // 2x2 sphere and the right by a timed placeholder.
                addPlank(EntityFactory.getInstance().obtainDarkSphere2x2(-100f, 480f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-100f, 390f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-190f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-10f, 330f));

                addRope(EntityFactory.getInstance().obtainGraySphere2x2(-100f, 270f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-190f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-10f, 210f));

                addRope(EntityFactory.getInstance().obtainDynamiteTimedPlaceholder(140f, 450f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(140f, 390f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(50f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(230f, 330f));

                addRope(EntityFactory.getInstance().obtainGraySphere2x2(140f, 270f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(50f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(230f, 210f));

                // The dynamite at (480, 470) rests on the 4x1 at (490, 390), which is held up by
                // an upright 2x1 at x 430 and 3x1 at x 520.
                addZombie(EntityFactory.getInstance().obtainDynamite(480f, 470f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(490f, 390f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(430f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(520f, 270f, 1.570796327f));

                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Scaled(580f, 240f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(580f, 330f));
            }
        };
        slots.add(level16);
        Level level17 = new Level("0" + 4 + "-" + "" + 17 + " " + "Drop") {
            // level17 is static: all pieces come from populate().
            @Override
            public void populate() {
                // Four green spheres spaced 120 apart (x 40 to 400) sit at y 270 above the two
                // dark 4x1 pieces at x 100 and 340.
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(40f, 270f));
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(160f, 270f));
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(280f, 270f));
                addRope(EntityFactory.getInstance().obtainGreenSphere1x1(400f, 270f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-170f, 480f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(-110f, 480f, 1.570796327f));

                // The dynamite at (-50, 407) is held between the upright 4x1 pieces at x -170 and
                // -110 and the 2x1 posts at -200 and -80.
                addZombie(EntityFactory.getInstance().obtainDynamite(-50f, 407f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-200f, 270f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(-80f, 270f, 1.570796327f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(100f, 210f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(340f, 210f));

                addRope(EntityFactory.getInstance().obtainGrayCube4x1(580f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(490f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(490f, 210f));
                // Three explosive cubes are stacked at x 670 under the right 4x1, each with its
                // own tuning. The cubes at y 270 and 210 share their last two values (120, 1.85)
                // but differ in the first two.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(670f, 390f, 90f, 1f, 60f, 0.7f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(670f, 270f, 90f, 1f, 120f, 1.85f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(670f, 210f, 150f, 2f, 120f, 1.85f));
            }
        };
        slots.add(level17);
        Level level18 = new Level("0" + 4 + "-" + "" + 18 + " " + "Twins") {
            // level18 is static: all pieces come from populate().
            @Override
            public void populate() {
                // Two gray columns stand at x -150 and 0, each topped by an explosive cube, at y
                // 690 and 750. The two cubes use different tuning sets.
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-150f, 570f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-150f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-150f, 360f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-150f, 240f, 1.570796327f));

                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(0f, 660f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(0f, 510f, 1.570796327f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(0f, 300f, 1.570796327f));

                // The twin dynamites at x 120 and 480 are symmetric about x 300, the centre of the
                // dark 4x1 between them. Each sits 107 units above its own 2x2 at y 240.
                addZombie(EntityFactory.getInstance().obtainDynamite(120f, 347f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(120f, 240f));

                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(300f, 210f));

                addZombie(EntityFactory.getInstance().obtainDynamite(480f, 347f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(480f, 240f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(-150f, 690f, 200f, 3f, 450f, 4f));

                addRope(EntityFactory.getInstance().obtainGrayCube1x1ExploFull(0f, 750f, 200f, 3f, 210f, 1.8f));
            }
        };
        slots.add(level18);
    }

    /**
     * Only adds scenery to the screen's backdrop and leaves slots and the levels untouched. Each
     * acquireFree result is cast to the concrete type used here, so a key that maps to another
     * class makes the cast throw ClassCastException.
     */
    @Override
    public void spawn(ScreenManager screenManager) {
        //Ville block
        GamePackSprite villeBlock0 = (GamePackSprite) EntityFactory.getInstance().acquireFree("VilleBack");
        // Both city sprites go to the BACKGROUND layer without a position being set here.
        screenManager.getBackdrop().addActorToLayer(
                villeBlock0,
                LayerManager.Layer.BACKGROUND
        );
        GamePackSprite villeBlock1 = (GamePackSprite) EntityFactory.getInstance().acquireFree("VilleFront");
        screenManager.getBackdrop().addActorToLayer(
                villeBlock1,
                LayerManager.Layer.BACKGROUND
        );
        TimedEffectActor smoke = (TimedEffectActor) EntityFactory.getInstance().acquireFree("FumeeCheminee");
        // The two smoke effects come from the same key, placed at (619, 480) and (245, 450).
        smoke.setPosition(619f, 480f);
        screenManager.getBackdrop().addActorToLayer(
                smoke,
                LayerManager.Layer.BACKGROUND
        );
        // Each smoke effect is registered twice, on the BACKGROUND layer and through addUpdatable.
        // setDuration(0f) is called on each only after both registrations.
        screenManager.getBackdrop().addUpdatable(smoke);
        smoke.setDuration(0f);
        TimedEffectActor smokeTwo = (TimedEffectActor) EntityFactory.getInstance().acquireFree("FumeeCheminee");
        smokeTwo.setPosition(245f, 450f);
        screenManager.getBackdrop().addActorToLayer(
                smokeTwo,
                LayerManager.Layer.BACKGROUND
        );
        screenManager.getBackdrop().addUpdatable(smokeTwo);
        smokeTwo.setDuration(0f);
        // The LevelLimit key yields a LightingEaster. Its lights are placed at -240 and reset() is
        // called before it joins the NORMAL layer, the only piece here not on BACKGROUND or
        // FOREGROUND.
        LightingEaster lightingEaster = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
        lightingEaster.positionLights(-240f);
        lightingEaster.reset();
        screenManager.getBackdrop().addActorToLayer(
                lightingEaster,
                LayerManager.Layer.NORMAL
        );
        //Ville herbe
        SpriteActor villeWallXL = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        // The grass sprite is cast to GamePackSprite but held as a SpriteActor, which compiles
        // only because GamePackSprite is a SpriteActor type. It is placed at (240, 170) on the
        // FOREGROUND layer.
        villeWallXL.setPosition(240f, 170f);
        screenManager.getBackdrop().addActorToLayer(villeWallXL, LayerManager.Layer.FOREGROUND);
        //Particles
        ParticleSprite particleActorXL = new ParticleSprite("level1", "manhattan_herbe_xl", 240f, 450f);
        // Unlike every other piece of scenery, the ParticleSprite is created with new instead of
        // being taken from the factory, so each call to spawn() builds a fresh one. It shares x
        // 240 with the grass strip.
        screenManager.getBackdrop().addActorToLayer(particleActorXL, LayerManager.Layer.FOREGROUND);
    }

}
