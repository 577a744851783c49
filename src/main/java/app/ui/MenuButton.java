/*
 * Menu button using the gamePack menu images; pressedActor is scaled 1.12, and a release returning
 * true plays the pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

public class MenuButton extends PressableActor {

	public MenuButton(float x, float y) {
		super("gamePack", "menuUp", "menuDown", x, y);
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
