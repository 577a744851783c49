/*
 * Wraps the device vibrator for short one-shot buzzes. From VERSION_CODES.S on, the constructor
 * gets the vibrator through VibratorManager; before that it uses the older system service. It
 * records whether a vibrator exists and whether it has amplitude control. From Q on it also builds
 * vibration or audio attributes, depending on the version. vibrate then does nothing when no
 * vibrator was found.
 */
package android.platform;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class VibrationHelper {
	/**
	 * Stays false when the service is missing or reports no vibrator, which turns vibrate into a
	 * no-op.
	 */
	private boolean hasVibrator = false;
	private boolean hasAmplitudeControl = false;
	private final Vibrator vibrator;
	private AudioAttributes audioAttributes;
	private VibrationAttributes vibrationAttributes;

	public VibrationHelper(Context activity) {
		int sdkInt = Build.VERSION.SDK_INT;
		// Init Vibrator service
		if (sdkInt >= Build.VERSION_CODES.S) vibrator = ((VibratorManager)activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
		else vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);

		// Init attributes/settings, check for amplitude capability
		if (vibrator != null && vibrator.hasVibrator()) {
			hasVibrator = true;
			if (sdkInt >= Build.VERSION_CODES.Q) {
				if (vibrator.hasAmplitudeControl()) hasAmplitudeControl = true;

				if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
					vibrationAttributes = new VibrationAttributes.Builder().
					setUsage(VibrationAttributes.USAGE_MEDIA).build();
				}
				else audioAttributes = new AudioAttributes.Builder().
				setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).
				setUsage(AudioAttributes.USAGE_GAME).build();
			}
		}
	}

	public void vibrate(int milliseconds) {
		if (!hasVibrator) return;
		// From O on, a one-shot effect at the default amplitude is used; earlier versions take the
		// plain duration call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
		else vibrator.vibrate(milliseconds);
	}
}
