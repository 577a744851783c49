/*
 * Creates the world with the singleton, after Box2D.init has loaded the native library, and hands
 * it out through getWorld. clearBodies and restart are the two steps of a level reload.
 */
package physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

/**
 * Holds the one Box2D world of the game, in metres (100 pixels a metre) with y up. A level load clears its bodies,
 * then restarts it: a new world with normal gravity, on which the level screen sets its contact listener.
 */
public class Box2dManager {
	public static final float GRAVITY = -10f;
	private static Box2dManager instance;
	protected World world;

	private Box2dManager () {
		Box2D.init();
		// The true argument lets resting bodies sleep.
		world = new World(new Vector2(0, GRAVITY), true);
	}

	public static Box2dManager getInstance () {
		if (instance == null) instance = new Box2dManager();
		return instance;
	}

	public World getWorld () {
		return world;
	}

	public Vector2 getGravity () {
		return world.getGravity();
	}

	/** Destroys every body of the world. */
	public void clearBodies () {
		Array<Body> bodies = new Array<Body>();
		// Bodies are copied into an array first, so destroying them does not change what is being
		// iterated.
		world.getBodies(bodies);
		for (Body body : bodies)
			world.destroyBody(body);
	}

	/** Replaces the world by a new one with normal gravity and no contact listener. */
	public void restart () {
		// After dispose, nothing taken from the old world may be used; callers must call getWorld
		// again.
		world.dispose();
		world = new World(new Vector2(0, GRAVITY), true);
	}
}
