/*
 * Keeps the sound, vibration and tutorial options in memory, loaded from the preferences when
 * getInstance first builds the singleton. Each setter updates its field and flushes the value to
 * its own key at once, so the getters never read the preferences again.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Singleton responsible for managing the player options and settings.
 */
public class SettingsManager {
	private static SettingsManager instance;
	
	protected boolean soundOn;
	protected boolean vibrationOn;
	protected boolean tutorialOn;
	
	/**
	 * Gets the singleton instance.
	 * @return Singleton instance.
	 */
	public static SettingsManager getInstance() {
		// Built on the first call, which needs Gdx.app ready because the constructor reads the
		// preferences.
		if (instance == null) {
			instance = new SettingsManager();
		}

		return instance;
	}
	
	/**
	 * Constructor. Loads the settings from the preferences.
	 */
	private SettingsManager() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		// Missing keys default to true, so all three options start on.
		soundOn = prefs.getBoolean("SETTINGS_SOUND", true);
		vibrationOn = prefs.getBoolean("SETTINGS_VIBRATE", true);
		tutorialOn = prefs.getBoolean("SETTINGS_TUTO", true);
	}
	
	/**
	 * Returns whether the sound is on/off.
	 * @return True if sound is on.
	 */
	public boolean getSoundOn() {
		return soundOn;
	}
	
	/**
	 * Returns whether the tutorial screen is on/off.
	 * @return True if tutorial is on.
	 */
	public boolean getTutorialOn() {
		return tutorialOn;
	}
	
	/**
	 * Returns whether the vibration is on/off.
	 * @return True if vibration is on.
	 */
	public boolean getVibrationOn() {
		return vibrationOn;
	}
	
	/**
	 * Sets the option for whether sound is on or off.
	 * @param isOn is sound on?
	 */
	public void setSoundOn(boolean isOn) {
		soundOn = isOn;

		// Flushing on each change stores the choice right away, so it survives a restart with no
		// later save step.
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putBoolean("SETTINGS_SOUND", soundOn);
		prefs.flush();
	}

	/**
	 * Sets the option for whether the tutorial screen is on or off.
	 * @param isOn is tutorial on?
	 */
	public void setTutorialOn(boolean isOn) {
		tutorialOn = isOn;
		
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putBoolean("SETTINGS_TUTO", tutorialOn);
		prefs.flush();
	}
	
	/**
	 * Sets the option for whether vibration is on or off.
	 * @param isOn is vibration on?
	 */
	public void setVibrationOn(boolean isOn) {
		vibrationOn = isOn;
		
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putBoolean("SETTINGS_VIBRATE", vibrationOn);
		prefs.flush();
	}
}
