/*
 * Twitter icon button that uses the same titlePack image for both states; pressedActor is scaled
 * 0.77 against the actor's 0.65, and a release returning true plays the pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import app.screen.SettingsManager;
import sound.SoundManager;

public class TwitterButton extends PressableActor {

	public TwitterButton(float x, float y) {
		super("titlePack","icon_twitter","icon_twitter",x,y);
		this.setScale(0.65f, 0.65f);
		this.pressedActor.setScale(0.77f, 0.77f);
	}
	
	@Override
	public boolean release (float x, float y) {
		boolean result = super.release(x, y);
		if(result && SettingsManager.getInstance().getSoundOn())
		{
			SoundManager.getInstance().getSound("bubble_pop").play(1);
		}
		return result;
	}
}
