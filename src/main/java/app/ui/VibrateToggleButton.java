/*
 * Settings toggle for vibration. When the inherited release returns true, it flips the flag,
 * reports the change through event tracking and saves it in SettingsManager. While vibration is
 * off, a half-scale overlay is drawn over the button. The confirming pop depends on the sound
 * setting, not on vibration.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

public class VibrateToggleButton extends PressableActor {
	protected boolean vibrationEnabled = true;
	protected SpriteActor disabledOverlay;
	
	public VibrateToggleButton(float x, float y) {
		super("level1", "buttonVibrateUp", "buttonVibrateDown", x, y);
		disabledOverlay = new SpriteActor("level1", "desactivated", x, y);
		// Runs after the overlay is created because setScale is overridden to scale the overlay to
		// half, 0.4 here.
		setScale(0.8f, 0.8f);
		pressedActor.setScale(0.92f, 0.92f);
	}
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		if(!vibrationEnabled){
			disabledOverlay.draw(batch);
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		disabledOverlay.setPosition(x, y);
	}
	
	@Override
	public void setScale(float scaleX, float scaleY) {
		super.setScale(scaleX, scaleY);
		disabledOverlay.setScale(scaleX/2, scaleY/2);
	}
	
	@Override
	public boolean release(float x, float y) {
		boolean result = super.release(x, y);
		if(result){
			vibrationEnabled = !vibrationEnabled;
			ServiceLocator.getInstance().getPlatform().trackEvent("Settings", vibrationEnabled ? "Vibration ON" : "Vibration OFF", "", 0);
			SettingsManager.getInstance().setVibrationOn(vibrationEnabled);
			if(SettingsManager.getInstance().getSoundOn()){
				SoundManager.getInstance().getSound("bubble_pop").play(1);
			}
		}
		
		return result;
	}
	
	/**
	 * Updates only the drawn state; SettingsManager is not changed.
	 */
	public void setVibrationEnabled(boolean pVibrationEnabled) {
		vibrationEnabled = pVibrationEnabled;
	}
}
