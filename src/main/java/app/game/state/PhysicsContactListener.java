package app.game.state;

import app.screen.SettingsManager;
import app.screen.AchievementManager;
import app.game.cats.PlancheCat;
import app.game.pulse.PulsingCube;
import game.cube.gris.CompanionCube;
import game.cuberouge.CubeRougeEntity;
import sound.SoundManager;
import physics.BodyUserData;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class PhysicsContactListener implements x0.a_2 {

    @Override
    public void a(Contact contact, Manifold manifold) {
    }

    @Override
    public void b(Contact contact) {
    }

    @Override
    public void c(Contact contact, ContactImpulse impulse) {
        // The sound plays only when the first element of impulse.a() exceeds 1.1 and sound is
        // enabled. Volume is 0.3.
        if (impulse.a()[0] > 1.1f && SettingsManager.getInstance().getSoundOn()) {
            c0.b_2 sound = SoundManager.getInstance().getSound("wood_hard");
            sound.h(0.3f);
        }
    }

    @Override
    public void d(Contact contact) {
        Fixture a = contact.a();
        Fixture b = contact.b();
        // Unit contact is checked in both fixture orders, so either fixture may be the cat. The
        // blast check tests both sides itself and links each cube to the other, so one call is
        // enough.
        handleUnitContact(a, b);
        handleUnitContact(b, a);
        handleBlastContact(a, b);
    }

    protected void handleBlastContact(Fixture a, Fixture b) {
        if (a.a().i() instanceof BodyUserData && b.a().i() instanceof BodyUserData) {
            if (((BodyUserData) a.a().i()).getActor() instanceof PulsingCube
                    && ((BodyUserData) b.a().i()).getActor() instanceof PulsingCube) {
                ((PulsingCube) ((BodyUserData) a.a().i()).getActor()).attachTo((PulsingCube) ((BodyUserData) b.a().i()).getActor());
                ((PulsingCube) ((BodyUserData) b.a().i()).getActor()).attachTo((PulsingCube) ((BodyUserData) a.a().i()).getActor());
                // The sound is fetched even when sound is off, but it is only played when sound is
                // on.
                c0.b_2 sound = SoundManager.getInstance().getSound("large_explosion");
                if (SettingsManager.getInstance().getSoundOn()) {
                    sound.v(sound.h(1.0f), 1.6f);
                }
                if (SettingsManager.getInstance().getVibrationOn()) {
                    Y.h_2.d.c(90);
                }
                AchievementManager.getInstance().reportProgress(AchievementManager.Achievement.EXPERTARTIFICER);
            }
        }
    }

    protected void handleUnitContact(Fixture a, Fixture b) {
        if (a.a().i() instanceof BodyUserData && b.a().i() instanceof String) {
            // Ground contact arms only cats in NORMAL, WAITING_TO_CHECK or ZOMBIE. Cats already
            // waiting to explode are left unchanged.
            if (((BodyUserData) a.a().i()).getActor() instanceof PlancheCat && b.a().i().equals("ground")) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.a().i()).getActor();
                if (unit.getState() == PlancheCat.CatState.NORMAL || unit.getState() == PlancheCat.CatState.WAITING_TO_CHECK || unit.getState() == PlancheCat.CatState.ZOMBIE) {
                    unit.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE);
                }
            }
        }
        if (a.a().i() instanceof BodyUserData && b.a().i() instanceof BodyUserData) {
            if (((BodyUserData) a.a().i()).getActor() instanceof PlancheCat
                    && ((BodyUserData) b.a().i()).getActor() instanceof CubeRougeEntity) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.a().i()).getActor();
                // A red cube also captures cats already waiting to explode, but only while it is
                // visible. Each qualifying contact calls appendPoint again.
                if (unit.getState() == PlancheCat.CatState.NORMAL || unit.getState() == PlancheCat.CatState.WAITING_TO_CHECK || unit.getState() == PlancheCat.CatState.ZOMBIE
                        || unit.getState() == PlancheCat.CatState.WAITNG_TO_EXPLODE || unit.getState() == PlancheCat.CatState.WAITNG_TO_EXPLODE_RED) {
                    CubeRougeEntity red = (CubeRougeEntity) ((BodyUserData) b.a().i()).getActor();
                    if (red.isVisible()) {
                        unit.setState(PlancheCat.CatState.WAITNG_TO_EXPLODE_RED);
                        red.appendPoint(unit);
                    }
                }
            } else if (((BodyUserData) a.a().i()).getActor() instanceof PlancheCat
                    && ((BodyUserData) b.a().i()).getActor() instanceof CompanionCube) {
                PlancheCat unit = (PlancheCat) ((BodyUserData) a.a().i()).getActor();
                CompanionCube cube = (CompanionCube) ((BodyUserData) b.a().i()).getActor();
                // A companion cube reacts only from NORMAL, so it is touched once. Touching it
                // returns a ZOMBIE cat to NORMAL.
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
