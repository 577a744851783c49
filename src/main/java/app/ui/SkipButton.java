/*
 * Pressable skip button built from gamePack regions. The base class decides on a release, and an
 * accepted one plays bubble_pop while the sound setting is enabled.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * Button to skip the cinematic.
 *
 */
public class SkipButton extends PressableActor {
	
	public SkipButton(float posX, float posY) {
		super("gamePack", "buttonSkipUp", "buttonSkipDown", posX, posY);
		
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
