/*
 * Centres a line of text on x, y and fades the highlight's alpha through a tween on fade, run by
 * the shared TweenManager. fadeIn sets showing and starts the tween, the shown callback clears
 * showing at the end, and handleTap refuses taps until then. hide cancels the tween so the
 * callback can't fire afterwards.
 */
package app.ui;

import actors.Actor;
import actors.SpriteActor;
import actors.TextActor;
import app.screen.ServiceLocator;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.primitives.MutableFloat;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * The line of a dialogue or narration on the TextBox, with the sprite the level highlights for that
 * line (an arrow, for instance), if any. While it fades in (isShowing) a tap does not move on.
 */
public class TextButton extends Actor {
	protected final TextActor label;
	protected SpriteActor highlight;
	protected boolean hidden = true;
	protected boolean showing = false;
	protected float x = 240, y = 220;
	protected final MutableFloat fade = new MutableFloat(1f);

	protected final TweenCallback shown = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			showing = false;
		}
	};

	public TextButton() {
		label = new TextActor("comicandyblack");
		label.setScale(0.5f);
	}

	public void setText(String text) {
		label.setText(text);
		// Centres the label on x by its measured width and lifts it 10 above the centre.
		label.setPosition(x - label.getTextWidth() / 2f, y + 10);
		hidden = false;
	}

	public void setLine(String text, SpriteActor highlight) {
		setText(text);
		this.highlight = highlight;
	}

	/** Shows the line and its highlight; taps are ignored for the given time. */
	public void fadeIn(float duration, SpriteActor highlight) {
		this.highlight = highlight;
		hidden = false;
		// Cancelling an older fade first keeps its callback from clearing showing while the new
		// fade runs.
		ServiceLocator.getInstance().getTweenManager().killTarget(fade);
		// A zero duration shows the line at once with no tween, leaving fade at its last value.
		showing = duration > 0;
		if (showing) {
			fade.setValue(0f);
			Tween.to(fade, 0, duration).target(1f).setCallback(shown).start(ServiceLocator.getInstance().getTweenManager());
		}
	}

	public void hide() {
		ServiceLocator.getInstance().getTweenManager().killTarget(fade);
		hidden = true;
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}

	public boolean contains(float x, float y) {
		// Example: at the default centre (240, 220) a tap counts for x strictly between 0 and 480
		// and y strictly between 160 and 280.
		return !hidden && Math.abs(x - this.x) < 240 && Math.abs(y - this.y) < 60;
	}

	public boolean handleTap(float x, float y) {
		return contains(x, y) && !showing;
	}

	@Override
	public void draw(Batch batch) {
		if (!hidden) {
			label.draw(batch);
			if (highlight != null) {
				// Only the highlight follows fade; the label is drawn at full strength throughout.
				highlight.setAlpha(fade.floatValue());
				highlight.draw(batch);
			}
		}
	}

	@Override
	public float getHeight() {
		return 120;
	}

	@Override
	public float getWidth() {
		return 480;
	}

	@Override
	public float getX() {
		return x - 240;
	}

	@Override
	public float getY() {
		return y - 60;
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void dispose() {
	}
}
