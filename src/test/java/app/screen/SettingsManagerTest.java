package app.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import harness.GdxHarness;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

	private static SettingsManager fresh() throws ReflectiveOperationException {
		Field instance = SettingsManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		return SettingsManager.getInstance();
	}

	@Test
	public void togglesPersistAcrossLaunches() throws ReflectiveOperationException {
		GdxHarness.start(new ApplicationAdapter() {
		});
		SettingsManager settings = fresh();
		assertTrue(settings.getSoundOn());
		assertTrue(settings.getVibrationOn());
		assertTrue(settings.getTutorialOn());

		settings.setSoundOn(false);
		settings.setTutorialOn(false);
		settings = fresh();
		assertFalse(settings.getSoundOn());
		assertTrue(settings.getVibrationOn());
		assertFalse(settings.getTutorialOn());

		settings.setVibrationOn(false);
		settings.setSoundOn(true);
		settings = fresh();
		assertTrue(settings.getSoundOn());
		assertFalse(settings.getVibrationOn());
	}
}
