/*
 * "Later" button fixed at 380,304, built from level1 regions. An accepted release plays bubble_pop
 * at volume 1.0 when the sound setting is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * "Later" button.
 *
 */
public class LaterButton extends PressableActor {
	
	public LaterButton() {
		super("level1", "buttonLaterUp", "buttonLaterDown", 380, 304);
		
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
