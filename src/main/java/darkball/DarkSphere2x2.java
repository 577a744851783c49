/*
 * Same material pattern as DarkSphere1x1; radius 60 becomes a 0.6 m circle in BallBase.configure.
 */
package darkball;

import entities.BallBase;

/**
 * Large dark ball, radius 60: like the small one, at density 0.5 as the large gray ball.
 */
public class DarkSphere2x2 extends BallBase {
	public DarkSphere2x2 (float x, float y) {
		super("boulenoire2x2_xl", x, y, 60);
		setDensity(0.5f);
		setFriction(0.2f);
		setRestitution(0.4f);
	}

	@Override
	public void reset () {
		super.reset();
		setDensity(0.5f);
		setFriction(0.2f);
		setRestitution(0.4f);
	}
}
