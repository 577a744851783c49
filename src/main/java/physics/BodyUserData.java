/*
 * Lets game code read a piece's body in pixels. Each getter refreshes from the body first, and
 * after World.destroyBody the last refreshed values keep being returned.
 */
package physics;

import app.game.cats.PhysicsSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * The user data of a piece's Box2D body (set on the body by the constructor): the piece that owns it, and the body's position in pixels (100 a metre)
 * and angle in radians. A released piece keeps drawing for a moment after its body is destroyed, so the last
 * position and angle are kept and returned once the body no longer carries this user data.
 */
public class BodyUserData {
	protected final Body body;
	protected final PhysicsSprite owner;
	protected float x, y, angle;

	public BodyUserData (Body body, PhysicsSprite owner) {
		this.body = body;
		this.owner = owner;
		// Set before refresh, whose identity check would otherwise skip the first read and leave
		// x, y and angle at 0.
		body.setUserData(this);
		refresh();
	}

	public Body getBody () {
		return body;
	}

	public PhysicsSprite getOwner () {
		return owner;
	}

	public float getX () {
		refresh();
		return x;
	}

	public float getY () {
		refresh();
		return y;
	}

	public float getAngle () {
		refresh();
		return angle;
	}

	/** World.destroyBody clears the user data, and the Body object may be handed to another body later. */
	protected void refresh () {
		if (body.getUserData() != this) return;
		Vector2 position = body.getPosition();
		// Example: a body at (2.4, 1.5) m reads as (240, 150) pixels.
		x = position.x * 100f;
		y = position.y * 100f;
		angle = body.getAngle();
	}
}
