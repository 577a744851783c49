/*
 * Settings toggle for sound. When the inherited release returns true, it flips the flag, reports
 * the change through the platform's event tracking, stores it in SettingsManager and, if a Music
 * clip was set through setSound, sets the clip's volume to 1 or 0. A half-scale overlay is drawn
 * over the button while sound is off; the setPosition and setScale overrides keep the overlay in
 * step.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

public class SoundToggleButton extends PressableActor{
	protected boolean soundEnabled = true;
	protected SpriteActor disabledOverlay;
	protected Music soundClip;
	protected float volume = 0;
	
	public SoundToggleButton(float x, float y) {
		super("level1", "buttonSoundUp", "buttonSoundDown", x, y);
		disabledOverlay = new SpriteActor("level1", "desactivated", x, y);
		// Runs after the overlay exists because this class's setScale override also scales the
		// overlay, to 0.4 here.
		setScale(0.8f, 0.8f);
		pressedActor.setScale(0.92f, 0.92f);
	}
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		if(!soundEnabled){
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
			soundEnabled = !soundEnabled;
			ServiceLocator.getInstance().getPlatform().trackEvent("Settings", soundEnabled ? "Sounds ON" : "Sounds OFF", "", 0);
			SettingsManager.getInstance().setSoundOn(soundEnabled);
			if(SettingsManager.getInstance().getSoundOn()){
				SoundManager.getInstance().getSound("bubble_pop").play(1);
				if(soundClip != null){
					try {
						soundClip.setVolume(1);
					} catch (Exception e) {
					}
				}
			}
			else{
				if(soundClip != null){
					try {
						soundClip.setVolume(0);
					} catch (Exception e) {
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Changes only the local flag; SettingsManager and the clip are left untouched.
	 */
	public void setSoundEnabled(boolean pSoundEnabled) {
		soundEnabled = pSoundEnabled;
	}
	
	public void setSound(Music pSound, float pVolume) {
		soundClip = pSound;
		volume = pVolume;
	}
}
