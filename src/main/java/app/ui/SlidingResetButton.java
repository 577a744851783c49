package app.ui;

import actors.PressableActor;
import app.screen.ServiceLocator;
import app.screen.SettingsManager;
import sound.SoundManager;

/**
 * Reset button that ignores input while slideIn or slideOut runs and, when enabled, can be dragged
 * between two heights.
 */
public class SlidingResetButton extends PressableActor {
	protected boolean moving = false;
	
	protected final d1.f_2 moveEndListener = new d1.f_2() {
		@Override public void a(int type, d1.a_2 source) {
			moving = false;
		}
	};

	protected float lastTouchY;

	protected boolean dragEnabled;
	
	public SlidingResetButton(float x, float y) {
                super("gamePack", "resetUp", "resetDown", x, y);
                pressedActor.setOrigin(1.12f, 1.12f);
                dragEnabled = false;
	}

	/**
	 * Requires strict containment, so a touch exactly on an edge misses. lastTouchY is recorded
	 * even on a miss, for the drag check in release.
	 */
	@Override
        public boolean press(float x, float y) {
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

		// While moving, release returns false and skips sound and drag, though super.release has
		// already run.
		if (!moving) {
			if (clicked) {
				if (SettingsManager.getInstance().getSoundOn()) {
					SoundManager.getInstance().getSound("bubble_pop").h(1);
				}
			}


			if (dragEnabled) {
				// Tween type 1 moves the button vertically
				if (getY() < 470) {
					if (y - 100 > lastTouchY) {
						d1.d_2.O(this, 1, 1.0f).
								M(694).
								G(e1.c_2.g).
								y(ServiceLocator.getInstance().getAnalytics());
					}
				} else {
					if (y + 100 < lastTouchY) {
						d1.d_2.O(this, 1, 1.0f).
								M(218 - getWidth() / 2).
								G(e1.c_2.g).
								y(ServiceLocator.getInstance().getAnalytics());
					}
				}
			}

			return clicked;
		}

		return false;
	}

	/**
	 * moving stays true until moveEndListener clears it at the end of the chain.
	 */
	public void slideIn(float d) {
		moving = true;
		setOrigin(1.0f, 1.0f);
		
		d1.c_2.G().
			I(
				((d1.d_2) d1.d_2.O(this, 2, 0.7f).
					M(0.0f).
					d(d)).
				G(e1.c_2.e)
			).
                        I(d1.d_2.F(moveEndListener)).
			y(ServiceLocator.getInstance().getAnalytics());
	}
	
	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
		
		if (!enabled) {
			// Disabling drag snaps the button to height 694 and keeps its x.
			setPosition(getX() + getWidth() / 2, 694 + getHeight() / 2);
		}
	}
	
	public void slideOut(float d) {
		moving = true;
		setOrigin(0.0f, 0.0f);

		((d1.c_2) d1.c_2.G().
			d(0.3f)).
			I(
				((d1.d_2) d1.d_2.O(this, 2, 0.7f).
					M(1.0f).
					d(d)).
				G(e1.c_2.f)
			).
                        I(d1.d_2.F(moveEndListener)).
			y(ServiceLocator.getInstance().getAnalytics());
	}
}
