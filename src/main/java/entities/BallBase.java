/*
 * Turns a pixel radius into the Box2D circle body used by every ball.
 */
package entities;

import app.game.cats.PhysicsSprite;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.CircleShape;

/**
 * Base of the balls: configure() gives the ball a circle body of its radius in pixels.
 */
public abstract class BallBase extends PhysicsSprite {
	protected float radius;
	/** The ball's own sprite, which Ball's overlay field hides from its subclasses. */
	protected final Sprite body = sprite;

	public BallBase (String regionName, float x, float y, float radius) {
		super(regionName, x, y);
		this.radius = radius;
	}

	@Override
	public void configure () {
		CircleShape shape = new CircleShape();
		// Pixels to metres at 100 a metre: a radius of 30 gives 0.3.
		shape.setRadius(radius / 100.0F);
		createBody(shape);
		// The body has its own copy of the shape by now, so the native shape is freed here.
		shape.dispose();
	}
}
