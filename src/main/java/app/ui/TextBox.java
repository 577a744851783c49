/*
 * Shown by setScale, which also restarts the fade, and hidden by hide. While hidden it neither
 * draws nor takes taps. update must run each frame for the fade to progress.
 */
package app.ui;

import actors.SpriteActor;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * The box behind a dialogue or narration line (DialogueManager), at the bottom of the screen. It
 * shows from setScale until hide, fading in over a quarter second.
 */
public class TextBox extends SpriteActor {
	protected boolean hidden = true;

	public TextBox() {
		super("gamePack", "popup", 240, 420);
	}

	/** Shows the box at the given height: tall for a dialogue, a strip for one narration line. */
	public void setScale(float scale) {
		setScale(1f, scale);
		setAlpha(0f);
		hidden = false;
	}

	public void hide() {
		hidden = true;
	}

	public boolean contains(float x, float y) {
		float halfWidth = getWidth() * getOriginX() / 2f;
		float halfHeight = getHeight() * getOriginY() / 2f;
		return !hidden && Math.abs(x - (getX() + getWidth() / 2f)) < halfWidth
				&& Math.abs(y - (getY() + getHeight() / 2f)) < halfHeight;
	}

	public boolean handleTap(float x, float y) {
		return contains(x, y);
	}

	public void update(float delta) {
		if (!hidden && getAlpha() < 1f) {
			// Alpha rises by 4 a second: at 60 frames a second that is about 0.067 a frame, full
			// after 15 frames.
			setAlpha(Math.min(1f, getAlpha() + delta * 4f));
		}
	}

	@Override
	public void draw(Batch batch) {
		if (!hidden) {
			super.draw(batch);
		}
	}
}
