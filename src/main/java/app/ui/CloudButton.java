/*
 * Pressable cloud button from the level1 atlas that lays a desactivated sprite over itself while
 * inactive. The overrides of setPosition and setOrigin keep that overlay moving with the button.
 * An accepted release plays bubble_pop when sound is on.
 */
package app.ui;

import actors.PressableActor;
import actors.SpriteActor;
import app.screen.SettingsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import sound.SoundManager;

/**
 * A Cloud button.
 *
 */
public class CloudButton extends PressableActor {
	protected boolean active;
	protected SpriteActor inactiveImage;

	public CloudButton(float posX, float posY) {
		super("level1", "buttonCloudUp", "buttonCloudDown", posX, posY);
		
		active = true;
		// The overlay must exist before the setOrigin call below, because the overridden setOrigin
		// also writes to it.
		inactiveImage = new SpriteActor("level1", "desactivated", posX, posY);
		this.setOrigin(0.8f, 0.8f);
		pressedActor.setOrigin(0.92f, 0.92f);
	}
	
	
	
	@Override
	public void draw(Batch batch) {
		super.draw(batch);
		
		if (!active) {
			inactiveImage.draw(batch);
		}
	}
	
	
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		inactiveImage.setPosition(x, y);
	}
	
	@Override
	public void setOrigin(float x, float y) {
		super.setOrigin(x, y);
		// The overlay gets half of each origin value, so the constructor's 0.8 becomes 0.4 on it.
		inactiveImage.setOrigin(x/2, y/2);
	}
	
	
	
	@Override
	public boolean release(float x, float y) {
		boolean v = super.release(x, y);
		
		if (v && SettingsManager.getInstance().getSoundOn()) {
			SoundManager.getInstance().getSound("bubble_pop").play(1.0f);
		}
		
		return v;
	}
	
	
	
	/**
	 * Only changes what draw shows; press handling is left to the base class.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
}
