/*
 * Defines eighteen puzzle stages and a scenic backdrop for one world, along with its background
 * music. The constructor loads the music and sets its volume. build() refills the inherited slots
 * list with anonymous Level subclasses, and each one places its pieces in populate() through the
 * EntityFactory singleton. Four of them also override update() to drop extra pieces after a delay,
 * using a per-level spawned flag and the inherited dischargeTimer; populate() clears both, so each
 * new populate() arms the drop again. spawn() is separate from the stages and fills the screen
 * backdrop's background, normal and foreground layers with scenery fetched by key.
 */
package levels;

import com.badlogic.gdx.Gdx;
import actors.EntityFactory;
import actors.LayerManager;
import actors.SpriteActor;
import app.game.cats.GamePackSprite;
import app.game.cats.PlancheCat;
import app.game.pulse.PulsingCube;
import app.screen.ScreenManager;
import game.cube.gris.GrisCube4x1;
import game.cube.noir.NoirCube;
import game.cube.noir.NoirCube2x1;
import level.Clouds;
import level.LightingEaster;

/**
 * Relies on StageElement for the slots list, the music and volume fields and attachTo; the stage
 * title and screen go straight to the super constructor.
 */
public class CountrysideLevel extends StageElement {

    public CountrysideLevel(ScreenManager screen) {
        super("Let's rock", screen);

        // Gdx.audio.newMusic loads the track from an internal asset path; in libGDX the returned
        // Music is a native resource that is expected to be disposed once it is no longer needed.
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/countryside_1.mp3"));
        // The volume is set on the player and also copied into the inherited volume field, so both
        // hold 0.6.
        music.setVolume(0.6f);
        volume = 0.6f;
    }

    @Override
    protected void build() {

        // Clearing first means a second call to build() replaces the eighteen levels instead of
        // appending another copy of them.
        slots.clear();

        // The title is built by concatenation: "0" + 2 gives "02", so this one reads "02-01
        // Falling". Levels 1 to 9 put "0" before their number and levels 10 to 18 put "" instead,
        // so every number is two digits wide, e.g. "02-10 Second structure".
        Level falling = new Level("0" + 2 + "-" + "0" + 1 + " Falling") {

            // Becomes true once the timed dynamite has been added, so the drop in update() happens
            // once per populate(). The flag belongs to this anonymous instance, while
            // dischargeTimer comes from Level.
            private boolean spawned = false;

            @Override
            public void update(float delta) {
                // super.update runs before the timer check, so the base level's per-frame work
                // happens on every frame whether or not a drop fires.
                super.update(delta);

                // Drops the extra pieces in once, after the delay
                dischargeTimer += delta;
                // The comparison is strict. With a steady delta of 1/60 s the sum nears 1.5 around
                // the 90th frame, and the drop fires on the first frame where the float sum is
                // past 1.5. After spawned flips, the timer keeps growing but the branch is
                // skipped.
                if (!spawned && dischargeTimer > 1.5f) {
                    // The new piece goes to addZombie and also to the enclosing CountrysideLevel's
                    // attachTo. Pieces placed in populate() only go through the add methods, so
                    // attachTo is the extra step for pieces added mid-play. Its y of 1265 is well
                    // beyond the largest y this level's populate uses, which is 482.
                    PlancheCat cat = EntityFactory.getInstance().obtainDynamite(162f, 1265f);
                    addZombie(cat);
                    CountrysideLevel.this.attachTo(cat);
                    // This is set only after both calls return; an exception before this line
                    // leaves spawned false.
                    spawned = true;
                }
            }

            @Override
            public void populate() {

                // In every level here, obtainDynamite results go to addZombie, dark pieces to
                // addPlank, gray and green pieces to addRope and orange contact cubes to addPlate,
                // with no exception in the shown levels. The 1.5707964f passed to the Scaled
                // variants below is π/2 as a float.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(330f, 482f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(330f, 391f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240f, 270f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(420f, 270f, 1.5707964f));

                // Reset
                spawned = false;
                // Without these two resets, a second populate() on this instance would start with
                // spawned still true and skip the drop, or with the old timer value and drop at
                // once.
                dischargeTimer = 0.0f;
            }
        };
        // Levels go in right after they are built, so the list order matches the numbers in the
        // titles. Because the titles hold their number as literal text, putting a level in the
        // middle means renumbering them by hand.
        slots.add(falling);

        // Slide's right-hand structure reappears in Breeze shifted by about 257.14 in x. The two
        // are separate literal copies, so editing one leaves the other unchanged.
        Level slide = new Level("0" + 2 + "-" + "0" + 2 + " Slide") {

            @Override
            public void populate() {

                // The Offset form takes three floats after x and y. Breeze reuses the same 0.5,
                // 0.2, 0.35 set for its dynamite.
                addZombie(EntityFactory.getInstance().obtainDynamiteOffset(330f, 526.2857f, 0.5f, 0.2f, 0.35f));
                // The Tuned 4x1 takes four floats after the position, and Breeze's copy of this
                // piece passes the identical four values.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Tuned(240f, 450f, 0.0f, 0.25f, 0.2f, 0.35f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Rotated(150f, 300f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(330f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(240f, 330f, 1.5707964f));
                // Breeze puts an orange plate at the matching spot instead of this dark cube.
                addPlank(EntityFactory.getInstance().obtainDarkCube(150f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(270f, 210f));
            }
        };
        slots.add(slide);

        // Several pieces here sit at negative x, and most coordinates have fractional parts such
        // as 574.28577 and -81.42859.
        Level starboard = new Level("0" + 2 + "-" + "0" + 3 + " I said starboard captain !") {

            @Override
            public void populate() {

                addRope(EntityFactory.getInstance().obtainGrayCube2x2(574.28577f, 300f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(514.28577f, 210f));
                addZombie(EntityFactory.getInstance().obtainDynamite(334.2857f, 286.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(334.2857f, 210f));
                // The Offset form of the orange contact cube takes four floats after the position;
                // the plain obtainOrangeCubeContact two lines down takes two.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(197.14285f, 330f, 25.650002f, 0.2565f, 111.15f, 0.5985f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(197.14285f, 240f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContact(-81.42859f, 630f, 162.45f, 0.9405f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1(-81.42859f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-81.42859f, 480f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(-81.42859f, 330f, 1.5707964f));
                // The two 1x1 cubes sit 30 either side of -81.42859 (-51.42859 and -111.42859),
                // under the pieces above that share x -81.42859 up to the plate at y 630.
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-51.42859f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-111.42859f, 210f));
            }
        };
        slots.add(starboard);

        // Alleluia's populate places just two gray pieces; most of its pieces come from the timed
        // drop after one second.
        Level alleluia = new Level("0" + 2 + "-" + "0" + 4 + " Alleluia") {

            private boolean spawned = false;

            @Override
            public void update(float delta) {
                super.update(delta);

                // Drops the extra pieces in once, after the delay
                dischargeTimer += delta;
                // This fires on the first frame whose summed delta exceeds 1.0, and all four
                // pieces are added in that same frame.
                if (!spawned && dischargeTimer > 1.0f) {
                    // The four dropped pieces sit at x 240 or 330 with y 1230, 1145, 1059 and 888,
                    // so the dynamite has the largest y.
                    PlancheCat cat = EntityFactory.getInstance().obtainDynamite(240f, 1230f);
                    addZombie(cat);
                    CountrysideLevel.this.attachTo(cat);

                    // Each dropped piece takes the same two steps as the dynamite: the add method
                    // matching its type, then attachTo.
                    NoirCube noirCube = EntityFactory.getInstance().obtainDarkCube(240f, 1145f);
                    addPlank(noirCube);
                    CountrysideLevel.this.attachTo(noirCube);

                    GrisCube4x1 grisCube = EntityFactory.getInstance().obtainGrayCube4x1(240f, 1059f);
                    addRope(grisCube);
                    CountrysideLevel.this.attachTo(grisCube);

                    NoirCube2x1 noirCube2x1 = EntityFactory.getInstance().obtainDarkCube2x1Scaled(330f, 888f, 1.5707964f);
                    addPlank(noirCube2x1);
                    CountrysideLevel.this.attachTo(noirCube2x1);

                    spawned = true;
                }
            }

            @Override
            public void populate() {

                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150f, 240f, 1.5707964f));

                // Reset
                spawned = false;
                // Clearing both here re-arms the one-second drop for each new populate() on this
                // instance.
                dischargeTimer = 0.0f;
            }
        };
        slots.add(alleluia);

        Level bridge = new Level("0" + 2 + "-" + "0" + 5 + " Bridge") {

            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(-34.285736f, 646.2857f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(-60f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-60f, 480f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(120f, 210f));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(120f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(120f, 450f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(120f, 510f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(300f, 210f));
                addRope(EntityFactory.getInstance().obtainGreenCube2x1Scaled(300f, 300f, 1.5707964f));
                // The green 4x1 is centered at x 210, the midpoint of the piece pairs at x 120 and
                // 300 that it spans.
                addRope(EntityFactory.getInstance().obtainGreenCube4x1(210f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(30f, 570f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1(435f, 210f));
            }
        };
        slots.add(bridge);

        // This reuses Slide's right structure moved by +257.14285 in x: (240, 450) becomes
        // (497.14285, 450), (150, 390) becomes (407.14288, 390) and (330, 300) becomes (587.1428,
        // 300). The dynamite and the dark 2x2 on the left are placed separately.
        Level breeze = new Level("0" + 2 + "-" + "0" + 6 + " Breeze") {

            @Override
            public void populate() {

                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(-85.714264f, 240f));
                addZombie(EntityFactory.getInstance().obtainDynamiteOffset(34.285706f, 406.2857f, 0.5f, 0.2f, 0.35f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Rotated(34.285706f, 270f, 1.5707964f, 1.0f));
                // Both plates in this level pass 70, 0.75, 111.15, 1.1457001. Other levels pass
                // different sets, so plate tuning is written per level.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(587.1428f, 510f, 70.0f, 0.75f, 111.15f, 1.1457001f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Tuned(497.14285f, 450f, 0.0f, 0.25f, 0.2f, 0.35f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(407.14288f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Rotated(407.14288f, 300f, 1.5707964f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube1x1(587.1428f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(587.1428f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2Scaled(497.14285f, 330f, 1.5707964f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(407.14288f, 210f, 70.0f, 0.75f, 111.15f, 1.1457001f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(527.1428f, 210f));
            }
        };
        slots.add(breeze);

        Level transfert = new Level("0" + 2 + "-" + "0" + 7 + " Transfert") {

            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(72.14287f, 526.2857f));
                // This Tuned 2x1 takes one float after the position, unlike the four-float Tuned
                // 4x1 used in Slide and Breeze.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Tuned(-89.85715f, 540f, 1.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(12.142868f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-33.42856f, 360f, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(-85.714264f, 240f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(437.14288f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(347.14285f, 480f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(527.1428f, 480f, 1.5707964f));
                // The second dynamite shares x 437.14288 with the dark 4x1 above and the gray 4x1
                // below it. That is the midpoint of the upright grays at 347.14285 and 527.1428.
                addZombie(EntityFactory.getInstance().obtainDynamite(437.14288f, 466.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(437.14288f, 390f));
                addPlank(EntityFactory.getInstance().obtainDarkCube3x1Scaled(437.14288f, 270f, 1.5707964f));
            }
        };
        slots.add(transfert);

        Level bringItDown = new Level("0" + 2 + "-" + "0" + 8 + " Bring it down there, again") {

            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(90f, 530f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(150f, 453f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(240f, 392f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(60f, 392f));
                // This Rotated call passes only an angle, while the Rotated calls in other levels
                // add a fourth float.
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(240f, 271f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(60f, 271f, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(340f, 211f));
            }
        };
        slots.add(bringItDown);

        // First and Second structure share the dynamite position and the pieces at (120, 570),
        // (360, 570), (30, 420), (240, 450), (450, 420), (240, 330), (81.42857, 240) and (390,
        // 240). The second level swaps colors and sizes at several of these spots.
        Level firstStructure = new Level("0" + 2 + "-" + "0" + 9 + " First structure") {

            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 646.2857f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(120f, 570f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(360f, 570f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(30f, 420f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1Scaled(240f, 450f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(450f, 420f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x2(81.42857f, 240f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(390f, 240f));
            }
        };
        slots.add(firstStructure);

        // From here on "" replaces "0", so this title reads "02-10 Second structure".
        Level secondStructure = new Level("0" + 2 + "-" + "" + 10 + " Second structure") {

            private boolean spawned = false;

            @Override
            public void update(float delta) {
                super.update(delta);

                // Drops the extra pieces in once, after the delay
                dischargeTimer += delta;
                // Both dynamites drop at y 1180, at x 30 and 450, which is where the two upright
                // green 4x1 pieces sit.
                if (!spawned && dischargeTimer > 1.0f) {

                    PlancheCat cat = EntityFactory.getInstance().obtainDynamite(30f, 1180f);
                    addZombie(cat);
                    CountrysideLevel.this.attachTo(cat);

                    PlancheCat cat2 = EntityFactory.getInstance().obtainDynamite(450f, 1180f);
                    addZombie(cat2);
                    CountrysideLevel.this.attachTo(cat2);

                    spawned = true;
                }
            }

            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 646.2857f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1(120f, 570f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1(360f, 570f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(30f, 420f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Scaled(240f, 450f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(450f, 420f, 1.5707964f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240f, 330f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(81.42857f, 240f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1(390f, 240f));

                // Reset
                spawned = false;
                dischargeTimer = 0.0f;
            }
        };
        slots.add(secondStructure);

        Level equilibrix = new Level("0" + 2 + "-" + "" + 11 + " Equilibrix") {
            @Override
            public void populate() {
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(180.2857f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(350.2857f, 450f));
                addZombie(EntityFactory.getInstance().obtainDynamite(260.2857f, 466.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(260.57144f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(120f, 300f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(390f, 300f));
                // This is the only obtainDarkSphere2x2 call here. The sphere sits at x 240,
                // between gray 2x2 cubes at 120 and 390.
                addPlank(EntityFactory.getInstance().obtainDarkSphere2x2(240f, 300f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(120f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(360f, 210f));
            }
        };
        slots.add(equilibrix);

        Level butterflyEffect = new Level("0" + 2 + "-" + "" + 12 + " Butterfly effect") {
            @Override
            public void populate() {

                // This level has three groups: a left cluster of plates and pieces around negative
                // and small x, a column at x 624.28577, and a dynamite on a dark upright at
                // 504.28577. The Rotated calls here pass an angle of 0.0 with 2.0 as the last
                // float.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(-210.57144f, 210f, 105.0f, 1.5f, 120.0f, 1.0f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(-112.85715f, 336.8f, 105.0f, 1.5f, 120.0f, 1.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(24.285706f, 336.85715f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Rotated(134.85715f, 210f, 0.0f, 2.0f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Rotated(-44.285736f, 273.4286f, 0.0f, 2.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-134.28574f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(44.857147f, 210f));

                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(624.28577f, 690f, 50.0f, 0.7f, 100.0f, 0.7f));
                // The Full form takes a fifth float, 5.0, after the same four tuning values as the
                // Offset plate above it. It is the only Full call in these levels.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactFull(624.28577f, 570f, 50.0f, 0.7f, 100.0f, 0.7f, 5.0f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(624.28577f, 630f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Rotated(624.28577f, 480f, 1.5707964f, 2.0f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1Rotated(624.28577f, 300f, 1.5707964f, 2.0f));

                addZombie(EntityFactory.getInstance().obtainDynamite(504.28577f, 406.2857f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x1Rotated(504.28577f, 270f, 1.5707964f));
            }
        };
        slots.add(butterflyEffect);

        Level wtf = new Level("0" + 2 + "-" + "" + 13 + " WTF") {
            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(38.571426f, 642.8572f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(-51.42859f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(128.57144f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-51.42859f, 300f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(8.571426f, 360f));
                addPlank(EntityFactory.getInstance().obtainDarkCube(38.571426f, 420f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(-51.42859f, 480f));
                addPlank(EntityFactory.getInstance().obtainDarkCube(38.571426f, 540f));

                // The second stack copies the first with every x shifted by about 342.857 and
                // every y kept. For example, -51.42859 becomes 291.4286 and 8.571426 becomes
                // 351.42856.
                addZombie(EntityFactory.getInstance().obtainDynamite(381.4286f, 642.8572f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(291.4286f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(471.4286f, 240f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(291.4286f, 300f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(351.42856f, 360f));
                addPlank(EntityFactory.getInstance().obtainDarkCube(381.4286f, 420f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(291.4286f, 480f));
                addPlank(EntityFactory.getInstance().obtainDarkCube(381.4286f, 540f));
            }
        };
        slots.add(wtf);

        Level boumBoum = new Level("0" + 2 + "-" + "" + 14 + " Boum boum") {
            @Override
            public void populate() {

                // The four plates sit at (150, 450), (330, 450), (150, 210) and (330, 210) with
                // identical tuning, mirrored about x 240, where the dynamite and the dark 2x2 sit.
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(150f, 450f, 34.2f, 0.4275f, 102.600006f, 0.71819997f));
                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 466.2857f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(330f, 450f, 34.2f, 0.4275f, 102.600006f, 0.71819997f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(150f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(330f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(90f, 240f, 1.5707964f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(150f, 210f, 34.2f, 0.4275f, 102.600006f, 0.71819997f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(240f, 240f));
                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(330f, 210f, 34.2f, 0.4275f, 102.600006f, 0.71819997f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(390f, 240f, 1.5707964f));
            }
        };
        slots.add(boumBoum);

        Level untitled = new Level("0" + 2 + "-" + "" + 15 + " Untitled") {
            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 586.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 510f));
                // Untitled and Still untitled differ only here and in the next two lines. This
                // level puts gray 2x1s at x 120 and 360 and a dark 4x1 at (240, 390); the next
                // level puts dark 1x1s there and a gray 4x1.
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(120f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(360f, 450f));
                addPlank(EntityFactory.getInstance().obtainDarkCube4x1(240f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150f, 240f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330f, 240f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(240f, 300f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(210f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270f, 210f));
            }
        };
        slots.add(untitled);

        Level stillUntitled = new Level("0" + 2 + "-" + "" + 16 + " Still untitled") {
            @Override
            public void populate() {

                addZombie(EntityFactory.getInstance().obtainDynamite(240f, 586.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 510f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(120f, 450f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(360f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(150f, 240f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(150f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(330f, 240f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(330f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x2(240f, 300f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(210f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(270f, 210f));
            }
        };
        slots.add(stillUntitled);

        Level awesomeness = new Level("0" + 2 + "-" + "" + 17 + " Awesomeness") {
            @Override
            public void populate() {

                // The pieces pair up with x values that sum to 480: 150 and 330, 120 and 360, 90
                // and 390, -110 and 590. The only exception is the second dynamite at 333.4286.
                addZombie(EntityFactory.getInstance().obtainDynamite(150f, 526.2857f));
                addZombie(EntityFactory.getInstance().obtainDynamite(333.4286f, 526.2857f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1(240f, 450f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(240f, 390f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(150f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube3x1(330f, 330f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(120f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1(360f, 270f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(90f, 210f));
                addRope(EntityFactory.getInstance().obtainGrayCube1x1(390f, 210f));
                addPlank(EntityFactory.getInstance().obtainDarkCube2x2(240f, 240f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(-110f, 210f));
                addPlank(EntityFactory.getInstance().obtainDarkCube1x1(590f, 210f));
            }
        };
        slots.add(awesomeness);

        Level uhnTissUhn = new Level("0" + 2 + "-" + "" + 18 + " Uhn tiss uhn tiss uhn tiss") {

            private boolean spawned = false;

            @Override
            public void update(float delta) {
                super.update(delta);

                // Drops the extra pieces in once, after the delay
                dischargeTimer += delta;
                if (!spawned && dischargeTimer > 1.2f) {

                    // The dropped plate reuses the x and the four tuning floats of the plate
                    // populate() places at y 210, but starts at y 1480.
                    PulsingCube pulsingCube = EntityFactory.getInstance().obtainOrangeCubeContactOffset(-154.28574f, 1480f, 119.700005f, 1.2825f, 162.45f, 1.4877f);
                    addPlate(pulsingCube);
                    CountrysideLevel.this.attachTo(pulsingCube);

                    spawned = true;
                }
            }

            @Override
            public void populate() {

                addPlate(EntityFactory.getInstance().obtainOrangeCubeContactOffset(-154.28574f, 210f, 119.700005f, 1.2825f, 162.45f, 1.4877f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(-34.285736f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGrayCube2x1Scaled(-34.285736f, 480f, 1.5707964f));
                addZombie(EntityFactory.getInstance().obtainDynamite(-34.285736f, 586.2857f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(240f, 300f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube3x1Scaled(240f, 540f, 1.5707964f));
                addRope(EntityFactory.getInstance().obtainGreenCube4x1Scaled(240f, 780f, 1.5707964f));
                // These two Rotated 4x1s pass 0.5 as the last float, where other levels pass 1.0
                // or 2.0.
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Rotated(587.1428f, 570f, 1.5707964f, 0.5f));
                addRope(EntityFactory.getInstance().obtainGrayCube4x1Rotated(587.1428f, 390f, 1.5707964f, 0.5f));
                addPlank(EntityFactory.getInstance().obtainDarkCubeRotated(557.1428f, 240f, 0.0f, 1.0f));

                // Reset
                spawned = false;
                dischargeTimer = 0.0f;
            }
        };
        slots.add(uhnTissUhn);
    }

    @Override
    public void spawn(ScreenManager screen) {
        // Each acquireFree result is cast to the class this method expects; if the key yields an
        // object of another class, the cast throws ClassCastException here. Within BACKGROUND the
        // adds go in this order: gradient, three clouds, mountains.
        SpriteActor degrade = (SpriteActor) EntityFactory.getInstance().acquireFree("Degrade");
        screen.getBackdrop().addActorToLayer(degrade, LayerManager.Layer.BACKGROUND);

        // Each cloud gets its own position. The clouds are the only scenery here that is also
        // passed to addUpdatable as well as added to a layer.
        Clouds cloud = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud.setPosition2(1000, 430);
        screen.getBackdrop().addActorToLayer(cloud, LayerManager.Layer.BACKGROUND);
        screen.getBackdrop().addUpdatable(cloud);

        Clouds cloud2 = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud2.setPosition2(400, 380);
        screen.getBackdrop().addActorToLayer(cloud2, LayerManager.Layer.BACKGROUND);
        screen.getBackdrop().addUpdatable(cloud2);

        Clouds cloud3 = (Clouds) EntityFactory.getInstance().acquireFree("Nuage");
        cloud3.setPosition2(50, 430);
        screen.getBackdrop().addActorToLayer(cloud3, LayerManager.Layer.BACKGROUND);
        screen.getBackdrop().addUpdatable(cloud3);

        GamePackSprite mountains = (GamePackSprite) EntityFactory.getInstance().acquireFree("Montagnes");
        screen.getBackdrop().addActorToLayer(mountains, LayerManager.Layer.BACKGROUND);

        // positionLights(-240f) and then reset() run before the actor joins the NORMAL layer, the
        // only scenery here outside BACKGROUND and FOREGROUND.
        LightingEaster levelLimit = (LightingEaster) EntityFactory.getInstance().acquireFree("LevelLimit");
        levelLimit.positionLights(-240f);
        levelLimit.reset();
        screen.getBackdrop().addActorToLayer(levelLimit, LayerManager.Layer.NORMAL);

        // Declaring this as SpriteActor while casting to GamePackSprite compiles only because
        // GamePackSprite is a SpriteActor subtype. It is placed at (240, 170), while the mountain
        // grass keeps whatever position acquireFree gives it.
        SpriteActor cityGrass = (GamePackSprite) EntityFactory.getInstance().acquireFree("ville_xl_herbe");
        cityGrass.setPosition(240.0f, 170.0f);
        screen.getBackdrop().addActorToLayer(cityGrass, LayerManager.Layer.FOREGROUND);

        GamePackSprite mountainsGrass = (GamePackSprite) EntityFactory.getInstance().acquireFree("montgnes_xl_herbe");
        screen.getBackdrop().addActorToLayer(mountainsGrass, LayerManager.Layer.FOREGROUND);
    }
}
