/*
 * Rays sprite at 240,550 that spins. update advances angle with Offsets.scaledOffset at 100,
 * getRotation returns that angle, and the rotation origin is fixed at 2.5,2.5.
 */
package level;

import actors.Offsets;
import actors.SpriteActor;
import actors.Updatable;

public class Rays extends SpriteActor implements Updatable {
	
	protected float angle;

	public Rays() {
		super("level1", "rayons", 240, 550);
		angle = 0f;
	}

	@Override
	public void update(float timeElapsed) {
		angle = Offsets.scaledOffset(timeElapsed, angle, 100);
	}

	@Override
	public float getRotation() {
		return angle;
	}
	
	@Override
	public float getOriginX() {
		return 2.5f;
	}
	
	@Override
	public float getOriginY() {
		return 2.5f;
	}	

}
