/*
 * Drives pooled physics pieces from EntityFactory in a real Box2D world, the same way a level
 * loads and plays them. Setup resets the singletons and loads the atlases. It then builds a fresh
 * world with the contact listener and a static ground 180 pixels up. Each test obtains pieces,
 * configures them and plays fixed 1/60 s frames. The tests check resting positions, inverted
 * gravity, the shrink-away after release, contact links between pulsing cubes, the cat's timed
 * states and the reuse of pooled objects.
 */
package game.cube.gris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actors.EntityFactory;
import actors.FontCache;
import actors.GameAssets;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.game.cats.PlancheCat.CatState;
import app.game.pulse.PulsingCube;
import app.game.state.PhysicsContactListener;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import game.cube.upsidedown.UpsideDownCube;
import game.cuberouge.CubeRougeEntity;
import harness.GdxHarness;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import physics.Box2dManager;
import sound.SoundManager;

/** The physics pieces from EntityFactory's pools in the Box2D world, as a level screen loads and plays them. */
@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {
	private EntityFactory factory;
	private World world;
	private SpriteBatch batch;

	@Before
	public void loadGameAndLevel () throws ReflectiveOperationException {
		GdxHarness.start(new ApplicationAdapter() {
		});
		// Clears the static "instance" field of each singleton by reflection, so every test builds
		// fresh ones rather than reusing state left by an earlier test in the same JVM.
		for (Class<?> type : new Class<?>[] {GameAssets.class, FontCache.class, EntityFactory.class, SoundManager.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		GameAssets.getInstance().loadGameAtlases();
		// Polls updateLoading until it reports that loading is done; the empty body just repeats
		// the call.
		while (!GameAssets.getInstance().updateLoading()) {
		}
		factory = EntityFactory.getInstance();
		batch = new SpriteBatch();
		// As LevelScreen loads a level: a fresh world with the contact rules, free pools, then a ground tagged "ground".
		Box2dManager.getInstance().clearBodies();
		Box2dManager.getInstance().restart();
		// The world is read after restart, so the ground and the pieces go into the world the
		// level uses.
		world = Box2dManager.getInstance().getWorld();
		world.setContactListener(new PhysicsContactListener());
		factory.releaseAll();
		BodyDef ground = new BodyDef();
		// With half-height 0.1 the ground's top is at 1.7 + 0.1 = 1.8 m, the 180 pixels the tests
		// assume. Half-width 7.8 spans x from -5.4 to 10.2 m, that is -540 to 1020 pixels, which
		// covers every piece placed in these tests.
		ground.position.set(2.4f, 1.7f);
		Body body = world.createBody(ground);
		PolygonShape box = new PolygonShape();
		box.setAsBox(7.8f, 0.1f);
		body.createFixture(box, 1);
		body.setUserData("ground");
		// The fixture has copied the shape, so the shape can be disposed right away.
		box.dispose();
	}

	/** Frames of 1/60 s: the world steps, then each piece updates and draws. */
	private void play (float seconds, PhysicsSprite... pieces) {
		// The world steps first, so each piece updates from the positions after the step. Because
		// t is a summed float, 2 s gives about 120 frames and may give one more.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			world.step(1 / 60f, 6, 2);
			batch.begin();
			for (PhysicsSprite piece : pieces) {
				piece.update(1 / 60f);
				piece.draw(batch);
			}
			batch.end();
		}
	}

	@Test
	public void grayCubeFallsAndStopsOnTheGroundAndAnInvertedOneFallsUp () {
		GrisCube cube = factory.obtainGrayCube1x1(240, 400);
		// A scale of -1 gives a cube that falls upward.
		GrisCube inverted = factory.obtainGrayCube1x1Scaled(400, 400, -1);
		cube.configure();
		inverted.configure();
		play(3, cube, inverted);
		// The ground's top is at 180 pixels; the 58 pixel cube rests on it.
		assertEquals(209, cube.getY(), 2.5f);
		// x stays at 240 within 1 pixel: the cube lands without sliding, stops, and its eclair
		// sprite stays centred on it.
		assertEquals(240, cube.getX(), 1);
		assertEquals(cube.getY(), cube.eclairSprite.getY() + cube.eclairSprite.getHeight() / 2, 0.01f);
		assertEquals(0, cube.getBody().getLinearVelocity().len(), 0.01f);
		// The inverted cube has risen past 1000 pixels in 3 s.
		assertTrue(inverted.getY() > 1000);
	}

	@Test
	public void everyKindOfPieceFallsDrawsAndShrinksAwayWhenReleased () {
		PhysicsSprite ball = factory.obtainGraySphere1x1(-300, 300);
		// One piece of each kind, spread along x in three rows.
		PhysicsSprite[] pieces = {ball, factory.obtainGraySphere2x2(-150, 300), factory.obtainGraySphere1x1Explo(0, 300, 1, 2, 3, 4),
			factory.obtainGreenSphere1x1(100, 300), factory.obtainGreenSphere2x2(200, 300), factory.obtainDarkSphere1x1(300, 300, 1),
			factory.obtainDarkSphere2x2(400, 300), factory.obtainSyncedCube2x1(500, 300), factory.obtainGreenCube3x1(700, 300),
			factory.obtainDarkCube4x1(-300, 500), factory.obtainGrayCube2x2(0, 500), factory.obtainCompanionCube1x1(150, 500),
			factory.obtainGrayCube1x1Explo(300, 500, 1, 2), factory.obtainRedCube1x1(450, 500), factory.obtainArmyKittyString(600, 500),
			factory.obtainSuperKittyString(750, 500), factory.obtainZombieDynamiteDefault(-150, 700)};
		for (PhysicsSprite piece : pieces)
			piece.configure();
		play(2, pieces);
		// The 1x1 sphere rests at 210, about the same height as the 1x1 cube.
		assertEquals(210, ball.getY(), 1);
		for (PhysicsSprite piece : pieces) {
			// Clearing the held flag and destroying the body is what a release does; half a second
			// later every piece's origin x is at or below zero.
			piece.setHeld(false);
			world.destroyBody(piece.getBody());
		}
		play(0.5f, pieces);
		for (PhysicsSprite piece : pieces)
			assertTrue(piece + " shrinks away", piece.getOriginX() <= 0);
	}

	@Test
	public void releasedPieceShrinksAwayAndIsParked () {
		GrisCube cube = factory.obtainGrayCube1x1(240, 400);
		cube.configure();
		play(1, cube);
		cube.setHeld(false);
		world.destroyBody(cube.getBody());
		// After 0.1 s the cube is still shrinking: its origin x is between 0 and 1, the eclair
		// sprite's origin matches it, and the cube has not moved away.
		play(0.1f, cube);
		assertTrue(cube.getOriginX() > 0 && cube.getOriginX() < 1);
		assertEquals(cube.getOriginX(), cube.eclairSprite.getOriginX(), 0);
		assertTrue(cube.getX() > 200);
		// After 0.2 s more the shrink is over and the eclair sprite is parked with its centre at x
		// = -1000.
		play(0.2f, cube);
		assertTrue(cube.getOriginX() <= 0);
		assertEquals(-1000, cube.eclairSprite.getX() + cube.eclairSprite.getWidth() / 2, 0.01f);
	}

	@Test
	public void pulsingCubesTouchingExplodeAndLinkToEachOther () {
		// lower starts resting on the ground at 210 and upper falls onto it. apart, 360 pixels
		// away, touches neither, so only the first two anchor each other.
		PulsingCube lower = factory.obtainOrangeCubeContact(240, 210, 100, 1);
		PulsingCube upper = factory.obtainOrangeCubeContact(240, 400, 100, 1);
		PulsingCube apart = factory.obtainOrangeCubeContact(600, 210, 100, 1);
		lower.configure();
		upper.configure();
		apart.configure();
		play(2, lower, upper, apart);
		assertSame(upper, lower.getAnchor());
		assertSame(lower, upper.getAnchor());
		assertEquals(null, apart.getAnchor());
	}

	@Test
	public void catTouchingTheGroundWaitsThenExplodes () {
		// After 0.5 s the cat is still falling in NORMAL. By 1.5 s it has touched the ground and
		// waits. About 1.7 s later it explodes.
		PlancheCat cat = factory.obtainDynamite(240, 400);
		cat.configure();
		play(0.5f, cat);
		assertEquals(CatState.NORMAL, cat.getState());
		play(1, cat);
		assertEquals(CatState.WAITNG_TO_EXPLODE, cat.getState());
		play(1.7f, cat);
		assertEquals(CatState.EXPLODE, cat.getState());
	}

	@Test
	public void aCatBuiltWhenNoIndicatorIsFreeStillMovesAndPlays () {
		// Empties the "Voyant" pool until acquireFree returns null, so the cat built next finds
		// none free.
		while (factory.acquireFree("Voyant") != null) {
		}
		PlancheCat cat = new PlancheCat(240, 400, true);
		cat.setPosition(240, 400);
		cat.configure();
		play(0.5f, cat);
		assertEquals(CatState.NORMAL, cat.getState());
	}

	@Test
	public void upsideDownCubeInvertsGravity () {
		UpsideDownCube blue = factory.obtainBlueCube1x1UpsideDown(240, 210);
		GrisCube cube = factory.obtainGrayCube1x1(400, 300);
		blue.configure();
		cube.configure();
		// invertGravity flips the world's gravity to -GRAVITY at once, so the grey cube rises from
		// 300 past 400 within 1 s. restart restores the normal value.
		blue.invertGravity();
		assertEquals(-Box2dManager.GRAVITY, world.getGravity().y, 0);
		play(1, blue, cube);
		assertTrue(cube.getY() > 400);
		Box2dManager.getInstance().restart();
		assertEquals(Box2dManager.GRAVITY, Box2dManager.getInstance().getGravity().y, 0);
	}

	@Test
	public void redCubesFromTheFactoryAreDistinctPooledObjects () {
		// Two live obtains give two objects; hiding the lines does not hand one back. releaseAll
		// frees them all, and the next obtain reuses the first object.
		CubeRougeEntity first = factory.obtainRedCube1x1(100, 210);
		CubeRougeEntity second = factory.obtainRedCube1x1(300, 210);
		assertNotSame(first, second);
		first.setLinesVisible(false);
		assertNotSame(first, factory.obtainRedCube1x1(500, 210));
		factory.releaseAll();
		assertSame(first, factory.obtainRedCube1x1(100, 210));
	}
}
