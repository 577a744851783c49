/*
 * VibrationHelper vibrates the default vibrator for the given number of milliseconds, which the
 * shadow records. When the vibrator reports that it has none, nothing is recorded and the duration
 * stays 0.
 */
package android.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.os.VibratorManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VibrationHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The default vibrator of VibratorManager, whose shadow the assertions read.
	 */
	private final Vibrator vibrator = ((VibratorManager)context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE))
		.getDefaultVibrator();

	@Test
	public void vibratesForTheGivenTime () {
		new VibrationHelper(context).vibrate(90);
		assertEquals(90, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void doesNothingWithoutAVibrator () {
		shadowOf(vibrator).setHasVibrator(false);
		new VibrationHelper(context).vibrate(90);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}
}
