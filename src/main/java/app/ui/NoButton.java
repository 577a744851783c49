/*
 * "No" button fixed at 240,304, on the same row as LaterButton's 380,304. An accepted release
 * plays bubble_pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * "No" button.
 *
 */
public class NoButton extends PressableActor {
	
	public NoButton() {
		super("level1", "buttonNoUp", "buttonNoDown", 240, 304);
		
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
