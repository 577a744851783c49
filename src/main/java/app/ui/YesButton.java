/*
 * Yes button fixed at (100, 304) with the level1 yes images; pressedActor is scaled 1.12, and a
 * release returning true plays the pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

public class YesButton extends PressableActor {

	public YesButton() {
		super("level1", "buttonYesUp", "buttonYesDown", 100, 304);
		pressedActor.setScale(1.12f, 1.12f);
	}
	@Override
	public boolean release (float x, float y) {
		boolean result = super.release(x, y);
		if(result && SettingsManager.getInstance().getSoundOn()){
			SoundManager.getInstance().getSound("bubble_pop").play(1);
		}
		return result;
	}
}
