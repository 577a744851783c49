/*
 * A reset button that scales in and out and can also be swiped between two y rows. While a scale
 * tween runs, the moving flag blocks presses. press records where the touch began, and release
 * compares it with where the touch ends to decide on a swipe.
 */
package app.ui;

import actors.PressableActor;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import sound.SoundManager;

public class SlidingResetButton extends PressableActor {
	/**
	 * Set true by slideIn and slideOut and cleared by moveEndListener when the scale tween ends.
	 * The drag tweens in release do not set it.
	 */
	protected boolean moving = false;
	
	protected final TweenCallback moveEndListener = new TweenCallback() {
		@Override public void onEvent(int type, BaseTween<?> source) {
			moving = false;
		}
	};

	/**
	 * The y of the last press, hit or miss, which release measures the swipe from.
	 */
	protected float lastTouchY;

	protected boolean dragEnabled;
	
	public SlidingResetButton(float x, float y) {
                super("gamePack", "resetUp", "resetDown", x, y);
                pressedActor.setOrigin(1.12f, 1.12f);
                dragEnabled = false;
	}

	@Override
        public boolean press(float x, float y) {
		// Strict comparisons, so a touch exactly on an edge does not count.
		if (getX() < x && x < getX() + getWidth() &&
				getY() < y && y < getY() + getHeight() && !moving)
		{
			pressed = true;
		} else {
			pressed = false;
		}

		this.lastTouchY = y;
		return pressed;
	}
	
	@Override
        public boolean release(float x, float y) {
		boolean clicked;

		clicked = super.release(x, y);

		if (!moving) {
			if (clicked) {
				if (SettingsManager.getInstance().getSoundOn()) {
					SoundManager.getInstance().getSound("bubble_pop").play(1);
				}
			}


			// Below row 470, a release more than 100 above the press start sends the button to y
			// 694, for example a press at 200 and a release at 320. At or above 470, a release
			// more than 100 below the press start sends it to 218 minus half the width.
			if (dragEnabled) {
				// Tween type 1 moves the button vertically
				if (getY() < 470) {
					if (y - 100 > lastTouchY) {
						Tween.to(this, 1, 1.0f).
								target(694).
								ease(Elastic.INOUT).
								start(ServiceLocator.getInstance().getTweenManager());
					}
				} else {
					if (y + 100 < lastTouchY) {
						Tween.to(this, 1, 1.0f).
								target(218 - getWidth() / 2).
								ease(Elastic.INOUT).
								start(ServiceLocator.getInstance().getTweenManager());
					}
				}
			}

			return clicked;
		}

		return false;
	}

	/**
	 * Shrinks the button to scale 0 about origin (1, 1) after delay d, and blocks presses until
	 * the tween ends.
	 */
	public void slideIn(float d) {
		moving = true;
		setOrigin(1.0f, 1.0f);
		
		Timeline.createSequence().
			push(
				Tween.to(this, 2, 0.7f).
					target(0.0f).
					delay(d).
				ease(Elastic.IN)
			).
                        push(Tween.call(moveEndListener)).
			start(ServiceLocator.getInstance().getTweenManager());
	}
	
	/**
	 * Disabling puts the button back on the 694 row and keeps its x. Enabling leaves its position
	 * as it is.
	 */
	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
		
		if (!enabled) {
			setPosition(getX() + getWidth() / 2, 694 + getHeight() / 2);
		}
	}
	
	/**
	 * Grows the button to scale 1 after 0.3 s plus d, and blocks presses until it is done.
	 */
	public void slideOut(float d) {
		moving = true;
		setOrigin(0.0f, 0.0f);

		Timeline.createSequence().
			delay(0.3f).
			push(
				Tween.to(this, 2, 0.7f).
					target(1.0f).
					delay(d).
				ease(Elastic.OUT)
			).
                        push(Tween.call(moveEndListener)).
			start(ServiceLocator.getInstance().getTweenManager());
	}
}
