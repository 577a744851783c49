/*
 * Builds each piece's Box2D body from its pixel size and draws gravity overlays over the sprite,
 * keeping them at the piece's position and rotation. setScale only records drawScale, which
 * getOriginX and getOriginY then apply. width and height are read when configure runs, so their
 * setters affect only the next body built.
 */
package scene;

import actors.SpriteActor;
import app.game.cats.PhysicsSprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Base of the box-shaped pieces (cubes and cats): configure() gives the piece a box body of its width and height in
 * pixels. The inverted and zero-gravity overlays follow the piece and show its gravity orientation.
 */
public abstract class SceneActor extends PhysicsSprite {
	protected float width;
	protected float height;
	/** The draw scale set by setScale(x, y), applied on top of fadeScale. */
	protected float drawScale = 1.0F;
	protected SpriteActor invertedSprite;
	protected SpriteActor zeroGravitySprite;
	protected int pulseMax;
	protected int pulseMin;
	protected float pulseRate;

	public SceneActor (String regionName, float x, float y, float width, float height) {
		super(regionName, x, y);
		this.width = width;
		this.height = height;
	}

	@Override
	public void configure () {
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half sizes in metres: a 100 by 50 piece gives half-extents of 0.5 and
		// 0.25.
		shape.setAsBox(width / 200.0F, height / 200.0F);
		createBody(shape);
		shape.dispose();
	}

	/** Draws the piece, then the inverted overlay for a negative orientation or the zero-gravity one at 0. */
	@Override
	public void draw (Batch batch) {
		super.draw(batch);
		// orientation and fadeScale are inherited; both overlays stay hidden once fadeScale
		// reaches 0.
		if (fadeScale > 0.0F && orientation < 0.0F && invertedSprite != null) invertedSprite.draw(batch);
		if (fadeScale > 0.0F && orientation == 0.0F && zeroGravitySprite != null) zeroGravitySprite.draw(batch);
	}

	@Override
	public void setPosition (float x, float y) {
		super.setPosition(x, y);
		if (invertedSprite != null) invertedSprite.setPosition(x, y);
		if (zeroGravitySprite != null) zeroGravitySprite.setPosition(x, y);
	}

	@Override
	public void setRotation (float rotation) {
		super.setRotation(rotation);
		// Reads getRotation after super, so the overlays take the value the base class stored.
		if (invertedSprite != null) invertedSprite.setRotation(getRotation());
		if (zeroGravitySprite != null) zeroGravitySprite.setRotation(getRotation());
	}

	@Override
	public float getOriginX () {
		// Example: a base origin of 50 at drawScale 0.5 reads as 25.
		return super.getOriginX() * drawScale;
	}

	@Override
	public float getOriginY () {
		return super.getOriginY() * drawScale;
	}

	@Override
	public void setScale (float scaleX, float scaleY) {
		// Only scaleX is kept, so scales are uniform.
		this.drawScale = scaleX;
	}

	public void scaleSprites (float scaleX, float scaleY) {
		setScale(scaleX, scaleY);
	}

	public void setWidth (float width) {
		this.width = width;
	}

	public void setHeight (float height) {
		this.height = height;
	}

	public void setPulseMax (int pulseMax) {
		this.pulseMax = pulseMax;
	}

	public void setPulseMin (int pulseMin) {
		this.pulseMin = pulseMin;
	}

	public void setPulseRate (float pulseRate) {
		this.pulseRate = pulseRate;
	}
}
