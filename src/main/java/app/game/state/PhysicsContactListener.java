/*
 * Reacts to Box2D contacts between game bodies, telling them apart by each body's user data: a
 * BodyUserData wrapping an owner object, or a plain string such as "ground". beginContact() runs
 * the cat checks with the fixtures in both orders, so a pair matches whichever fixture Box2D lists
 * first. It runs the cube-pair check once because that check already handles both sides.
 * postSolve() plays an impact sound from the contact impulse.
 */
package app.game.state;

import app.screen.SettingsManager;
import app.screen.AchievementManager;
import app.game.cats.PlancheCat;
import app.game.pulse.PulsingCube;
import game.cube.gris.CompanionCube;
import game.cuberouge.CubeRougeEntity;
import sound.SoundManager;
import physics.BodyUserData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class PhysicsContactListener implements ContactListener {

    @Override
    public void preSolve(Contact contact, Manifold manifold) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        // The sound plays only when the first element of the normal impulses exceeds 1.1 and sound is
        // enabled. Volume is 0.3.
        if (impulse.getNormalImpulses()[0] > 1.1f && SettingsManager.getInstance().getSoundOn()) {
            Sound sound = SoundManager.getInstance().getSound("wood_hard");
            sound.play(0.3f);
        }
    }

    @Override
    public void beginContact(Contact contact) {
        Fixture a = contact.getFixtureA();
        Fixture b = contact.getFixtureB();
        // Box2D gives no fixed order for A and B, hence the swapped second call.
        handleUnitContact(a, b);
        handleUnitContact(b, a);
        handleBlastContact(a, b);
    }

    /**
     * Two pulsing cubes touching are attached to each other in both directions. An explosion sound
     * then plays at pitch 1.6 if sound is on, and the device vibrates for 90 ms if vibration is
     * on. Achievement progress is reported on every such contact, whatever the settings.
     */
    protected void handleBlastContact(Fixture a, Fixture b) {
        if (a.getBody().getUserData() instanceof BodyUserData && b.getBody().getUserData() instanceof BodyUserData) {
            if (((BodyUserData) a.getBody().getUserData()).getOwner() instanceof PulsingCube
                    && ((BodyUserData) b.getBody().getUserData()).getOwner() instanceof PulsingCube) {
                ((PulsingCube) ((BodyUserData) a.getBody().getUserData()).getOwner()).attachTo((PulsingCube) ((BodyUserData) b.getBody().getUserData()).getOwner());
                ((PulsingCube) ((BodyUserData) b.getBody().getUserData()).getOwner()).attachTo((PulsingCube) ((BodyUserData) a.getBody().getUserData()).getOwner());
                Sound sound = SoundManager.getInstance().getSound("large_explosion");
                if (SettingsManager.getInstance().getSoundOn()) {
                    // play() returns the id of the new playback instance, and setPitch applies to
                    // that instance only.
                    sound.setPitch(sound.play(1.0f), 1.6f);
                }
                if (SettingsManager.getInstance().getVibrationOn()) {
                    Gdx.input.vibrate(90);
                }
                AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.EXPERTARTIFICER);
            }
        }
    }

    protected void handleUnitContact(Fixture a, Fixture b) {
        // A cat touching the ground is marked to explode only from NORMAL, WAITING_TO_CHECK or
        // ZOMBIE; any other state, including a red-cube capture, is left as is.
        if (a.getBody().getUserData() instanceof BodyUserData && b.getBody().getUserData() instanceof String) {
            if (((BodyUserData) a.getBody().getUserData()).getOwner() instanceof PlancheCat && b.getBody().getUserData().equals("ground")) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.getBody().getUserData()).getOwner();
                if (unit.getState() == PlancheCat.CatState.NORMAL || unit.getState() == PlancheCat.CatState.WAITING_TO_CHECK || unit.getState() == PlancheCat.CatState.ZOMBIE) {
                    unit.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE);
                }
            }
        }
        // Both bodies must carry BodyUserData; the owner types then pick the red-cube or
        // companion-cube branch, and any other pair is ignored.
        if (a.getBody().getUserData() instanceof BodyUserData && b.getBody().getUserData() instanceof BodyUserData) {
            if (((BodyUserData) a.getBody().getUserData()).getOwner() instanceof PlancheCat
                    && ((BodyUserData) b.getBody().getUserData()).getOwner() instanceof CubeRougeEntity) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.getBody().getUserData()).getOwner();
                // A red cube also captures cats already waiting to explode, but only while its lines are
                // visible. Each qualifying contact calls appendPoint again.
                if (unit.getState() == PlancheCat.CatState.NORMAL || unit.getState() == PlancheCat.CatState.WAITING_TO_CHECK || unit.getState() == PlancheCat.CatState.ZOMBIE
                        || unit.getState() == PlancheCat.CatState.WAITNG_TO_EXPLODE || unit.getState() == PlancheCat.CatState.WAITNG_TO_EXPLODE_RED) {
                    CubeRougeEntity red = (CubeRougeEntity) ((BodyUserData) b.getBody().getUserData()).getOwner();
                    if (red.isLinesVisible()) {
                        unit.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE_RED);
                        red.appendPoint(unit);
                    }
                }
            } else if (((BodyUserData) a.getBody().getUserData()).getOwner() instanceof PlancheCat
                    && ((BodyUserData) b.getBody().getUserData()).getOwner() instanceof CompanionCube) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.getBody().getUserData()).getOwner();
                CompanionCube cube = (CompanionCube) ((BodyUserData) b.getBody().getUserData()).getOwner();
                // Only the first cat to touch a NORMAL companion cube flips it to TOUCHED and, if
                // that cat is a zombie, revives it to NORMAL; later cats find the cube TOUCHED and
                // keep their state.
                if (cube.getState() == CompanionCube.CompanionState.NORMAL) {
                    cube.setState(CompanionCube.CompanionState.TOUCHED);
                    if (unit.getState() == PlancheCat.CatState.ZOMBIE) {
                        unit.setState(PlancheCat.CatState.NORMAL);
                    }
                }
            }
        }
    }
}
