package journal2;

import actors.SpriteActor;

import d1.c_2;
import d1.d_2;

import e1.g_2;

import app.screen.ServiceLocator;

public class JournalPage extends SpriteActor {
	protected float rotation;
	
	/**
	 * The rotation argument is kept as the resting angle; the page starts unrotated and invisible.
	 */
	public JournalPage(String region, float x, float y, float rotation) {
		super("journal", region, x, y);
		this.rotation = rotation;
		setRotation(0);
		setScale(20, 20);
		setAlpha(0);
	}

	// fades in while shrinking to size and spinning onto its resting angle
	public void animateIn(float delay) {
		setRotation(0);
		setScale(10, 10);
		setAlpha(0);
		// The spin target 1080 + rotation is three full turns before the resting angle.
		c_2.G()
		.E()
		.I(((d_2) d_2.O(this, 4, 1)
		.M(1)
		.d(delay+.1f))
		.G(g_2.b))
		.I(((d_2) d_2.O(this, 2, 1)
		.M(.95f)
		.d(delay))
		.G(e1.d_2.a))
		.I(((d_2) d_2.O(this, 3, 1)
		.M(1080+rotation)
		.d(delay))
		.G(e1.d_2.a))
		.H()
		.y(ServiceLocator.getInstance().getAnalytics());
	}

}
