/*
 * Pressable settings button built from level1 regions. When the base class accepts a release and
 * the sound setting is on, it plays bubble_pop at volume 1.0.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * Button to access the settings menu.
 *
 */
public class SettingsButton extends PressableActor {
	
	public SettingsButton(float posX, float posY) {
		super("level1", "buttonSettingsUp", "buttonSettingsDown", posX, posY);
		
		pressedActor.setOrigin(1.12f, 1.12f);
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
