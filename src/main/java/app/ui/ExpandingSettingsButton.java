/*
 * Draws the two toggles and passes touches to them only while expanded, and flips that state on
 * each completed release of the button itself. The toggles' positions come from the button's
 * coordinates, in the constructor and again in setPosition, so they move with it.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

/**
 * Settings button that expands to show the sound and vibration toggles 80 and 150 units to its
 * right.
 */
public class ExpandingSettingsButton extends PressableActor{
	protected SoundToggleButton soundButton;
	protected VibrateToggleButton vibrateButton;
	protected boolean expanded = false;
	
	public ExpandingSettingsButton(float x, float y) {
		super("level1", "buttonSettingsUp", "buttonSettingsDown", x, y);
		pressedActor.setScale(1.12f, 1.12f);
		
		soundButton = new SoundToggleButton(x + 80, y);
		vibrateButton = new VibrateToggleButton(x + 150, y);
	}
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		if(expanded){
			// Drawn after super.draw, so the toggles sit on top of the button.
			soundButton.draw(batch);
			vibrateButton.draw(batch);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Example: moving the button to x = 20 puts the sound toggle at 100 and the vibration
		// toggle at 170.
		soundButton.setPosition(x + 80, y);
		vibrateButton.setPosition(x + 150, y);
	}
	
	@Override
	public boolean press(float x, float y) {
		// The toggles get touches only while expanded, and they get them before this button.
		if(expanded){
			soundButton.press(x, y);
			vibrateButton.press(x, y);
		}
		return super.press(x, y);
	}
	
	@Override
	public boolean release(float x, float y) {
		if(expanded){
			// The toggles' releases run whatever the button's own release returns.
			soundButton.release(x, y);
			vibrateButton.release(x, y);
		}
		boolean result = super.release(x, y);
		if(result){
			// The toggles are resynced from SettingsManager on every open or close, so their
			// overlays match the stored settings.
			soundButton.setSoundEnabled(SettingsManager.getInstance().getSoundOn());
			vibrateButton.setVibrationEnabled(SettingsManager.getInstance().getVibrationOn());
			expanded = !expanded;
			// The pop plays both on opening and on closing, and only while sound is on.
			if(SettingsManager.getInstance().getSoundOn()){
				SoundManager.getInstance().getSound("bubble_pop").play(1);
			}

		}
		return result;
	}
	
	/**
	 * Collapses without a sound and without touching the toggles.
	 */
	public void collapse() {
		expanded = false;
	}
	
	public void setSound(Music pSound, float pVolume) {
		soundButton.setSound(pSound, pVolume);
	}
}
