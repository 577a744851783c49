/*
 * Pressable titlePack button that uses icon_facebook for both states, so the states differ only by
 * the origins 0.65 and 0.77. An accepted release plays bubble_pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * Facebook button.
 *
 */
public class FacebookButton extends PressableActor {

	public FacebookButton(float posX, float posY) {
		super("titlePack", "icon_facebook", "icon_facebook", posX, posY);
		
		this.setOrigin(0.65f, 0.65f);
		pressedActor.setOrigin(0.77f, 0.77f);
	}
	
	
	
	@Override
	public boolean release(float x, float y) {
		boolean v = super.release(x, y);
		
		if (v && SettingsManager.getInstance().getSoundOn()) {
			SoundManager.getInstance().getSound("bubble_pop").play(1.0f);
		}
		
		return v;
	}

}
