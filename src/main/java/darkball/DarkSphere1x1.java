/*
 * Sets one material in the constructor and again after super.reset, so a reset ball keeps it
 * whatever the base reset restores.
 */
package darkball;

import entities.BallBase;

/**
 * Small dark ball, radius 30: indestructible like the dark cubes, so it has no eclair overlay, and it has their
 * density 1, friction 0.2 and restitution 0.4, all reapplied on reset.
 */
public class DarkSphere1x1 extends BallBase {
	public DarkSphere1x1 (float x, float y) {
		// Radius 30 pixels becomes a 0.3 m circle in BallBase.configure.
		super("boulenoire1x1_xl", x, y, 30);
		setDensity(1f);
		setFriction(0.2f);
		setRestitution(0.4f);
	}

	@Override
	public void reset () {
		super.reset();
		setDensity(1f);
		setFriction(0.2f);
		setRestitution(0.4f);
	}
}
