/*
 * Keeps fixed-size pools of prebuilt game actors, keyed by name, and hands them out already placed
 * and set up. registerPools fills the shared cache once. Each obtain or create method then goes
 * through acquireFree, which finds the first hidden actor in that key's pool, makes it visible,
 * and then applies position, rotation, scale, alpha, pulse, physics or explosion settings. Within
 * this class, visibility is the in-use flag: releaseAll resets and hides every actor to give them
 * all back at once, and destroyAll disposes them and empties the cache. A method returns null when
 * its pool is missing or has no hidden actor left, so callers need a null check. The short methods
 * at the end map the names that stages use onto these pooled methods.
 */
package actors;

import app.game.cats.BubbleBackground;
import app.game.cats.CrossCat;
import app.game.cats.CrossDynaCat;
import app.game.cats.GamePackSprite;
import app.game.cats.Lightning;
import app.game.cats.ParticleSprite;
import app.game.cats.PlancheCat;
import app.game.cats.PlancheCat.CatState;
import app.game.cats.ZombieDynaCat;
import app.game.cube.GreenCube1x1;
import app.game.cube.GreenCube2x1;
import app.game.cube.GreenCube3x1;
import app.game.cube.GreenCube4x1;
import app.game.pulse.PulsingCube;
import cube.Cube1x1Scene;
import cube.Cube2x1Scene;
import cube.Cube3x1Scene;
import cube.Cube4x1Scene;
import darkball.DarkSphere1x1;
import darkball.DarkSphere2x2;
import game.ball.GreyBallLarge;
import game.ball.GreyBallSmall;
import game.ball.PulsingBall;
import game.cube.gris.CompanionCube;
import game.cube.gris.GrisCube;
import game.cube.gris.GrisCube2x1;
import game.cube.gris.GrisCube2x2;
import game.cube.gris.GrisCube3x1;
import game.cube.gris.GrisCube3x2;
import game.cube.gris.GrisCube4x1;
import game.cube.gris.GrisCube8x1;
import game.cube.gris.PulsingGrisCube;
import game.cube.noir.NoirCube;
import game.cube.noir.NoirCube2x1;
import game.cube.noir.NoirCube2x2;
import game.cube.noir.NoirCube3x1;
import game.cube.noir.NoirCube3x2;
import game.cube.noir.NoirCube4x1;
import game.cube.noir.NoirCube8x1;
import game.cube.upsidedown.UpsideDownCube;
import game.cuberouge.CubeRougeEntity;
import game.greenball.GreenBallLarge;
import game.greenball.GreenBallSmall;
import java.util.Iterator;
import level.Clouds;
import level.LightingEaster;
import level.Rays;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class EntityFactory {

	/**
	 * Shared instance, created lazily. getInstance builds it on the first call and returns the
	 * same object afterwards, so every caller works on one cache.
	 */
	private static EntityFactory instance = null;
	/**
	 * Maps a pool key to a libGDX Array of actors, stored as Object and cast back to Array on each
	 * lookup. It stays empty until registerPools runs, and destroyAll empties it again.
	 * ObjectMap.get returns null for an absent key, and acquireFree and peekFirst pass that on as
	 * a null result.
	 */
	protected ObjectMap<String, Object> cache = new ObjectMap<>();

	/**
	 * Private, so getInstance is the way to reach the factory.
	 */
	private EntityFactory() {
	}

	/**
	 * Builds the instance only while the field is still null and returns the stored one on every
	 * later call. Construction does not fill any pool; that takes a separate registerPools call.
	 */
	public static EntityFactory getInstance() {
		if (instance == null) instance = new EntityFactory();
		return instance;
	}

	/**
	 * Takes a free actor from the four-actor DarkSphere1x1 pool, places it, sets rotation to 0 and
	 * applies the given scale. A fifth request made before any release returns null.
	 */
	public DarkSphere1x1 obtainDarkSphere1x1(float x, float y, float scale) {
		DarkSphere1x1 actor = (DarkSphere1x1) acquireFree("DarkSphere1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		actor.setScale(scale);
		return actor;
	}

	/**
	 * Reuses one of the fourteen LightningGround actors and replaces the endpoints it was built
	 * with by the two given points, (x1, y1) and (x2, y2). Rotation and scale are not touched
	 * here.
	 */
	public Lightning obtainLightningGround(float x1, float y1, float x2, float y2) {
		Lightning actor = (Lightning) acquireFree("LightningGround");
		if (actor == null) return null;
		actor.setEndpoints(x1, y1, x2, y2);
		return actor;
	}

	/**
	 * The DarkSphere2x2 pool holds a single actor, so a second call returns null until releaseAll
	 * hides the first one again. This method does not set scale.
	 */
	public DarkSphere2x2 obtainDarkSphere2x2(float x, float y) {
		DarkSphere2x2 actor = (DarkSphere2x2) acquireFree("DarkSphere2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	// Returns the first pooled actor that is not in use and marks it as used.
	public Actor acquireFree(String name) {
		// Null here means an unknown key, or that registerPools has not run yet, or that
		// destroyAll has emptied the cache. In each of these cases the method returns null.
		Array pool = (Array) cache.get(name);
		if (pool == null) return null;
		for (Iterator it = pool.iterator(); it.hasNext(); ) {
			Actor actor = (Actor) it.next();
			// A hidden actor counts as free. The scan runs in insertion order. With actors 0 and 1
			// in use and actor 2 hidden, the call makes actor 2 visible and returns it, and the
			// next call skips it.
			if (!actor.getVisible()) {
				actor.setVisible(true);
				return actor;
			}
		}
		// Every actor in the pool is visible, so the pool is exhausted. Pools never grow here, and
		// the obtain methods pass this null back to their callers.
		return null;
	}

	/**
	 * Rotation-0 form. It goes through obtainDynamiteScaled, so it also draws from the four-actor
	 * Dynamite pool and resets the state to NORMAL.
	 */
	public PlancheCat obtainDynamite(float x, float y) {
		return obtainDynamiteScaled(x, y, 0);
	}

	// Returns the first actor of the pool, whether in use or not.
	public Actor peekFirst(String name) {
		// Same lookup as acquireFree, but nothing is marked as used, so the returned actor may
		// already be in use elsewhere.
		Array pool = (Array) cache.get(name);
		if (pool == null) return null;
		// The loop body returns on its first pass, so the result is the element at index 0. The
		// final null is reached only for an empty pool.
		for (Iterator it = pool.iterator(); it.hasNext(); ) {
			return (Actor) it.next();
		}
		return null;
	}

	/**
	 * Despite the name, the third argument is a rotation, not a scale. The Dynamite requests
	 * either call this method or repeat its steps: take a free Dynamite actor, place it, rotate it
	 * and set the NORMAL state.
	 */
	public PlancheCat obtainDynamiteScaled(float x, float y, float rotation) {
		PlancheCat actor = (PlancheCat) acquireFree("Dynamite");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		// Setting NORMAL on each hand-out matters because the zombie methods draw from this same
		// Dynamite pool and switch the state to ZOMBIE. Without this line, the state would depend
		// on what the reused actor last held.
		actor.setState(CatState.NORMAL);
		return actor;
	}

	/**
	 * Draws from the eight-actor OrangeCube1x1ExploContact pool. The Offset, Full and Scaled forms
	 * draw from the same pool, so all of them compete for these eight actors.
	 */
	public PulsingCube obtainOrangeCubeContact(float x, float y, float a, float b) {
		PulsingCube actor = (PulsingCube) acquireFree("OrangeCube1x1ExploContact");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		// The pieces and the animals both get (a, b) as power and maximum.
		actor.setPower(a);
		actor.setAnimalPower(a);
		actor.setMaxForce(b);
		actor.setMaxPower(b);
		return actor;
	}

	/**
	 * Goes through obtainDynamiteFull, so it draws from the Dynamite pool and sets the NORMAL
	 * state before the physics values are applied.
	 */
	public PlancheCat obtainDynamiteOffset(float x, float y, float a, float b, float c) {
		// Rotation is fixed at 0. Arguments a, b and c become density, friction and restitution.
		return obtainDynamiteFull(x, y, 0, a, b, c);
	}

	/**
	 * Unlike obtainOrangeCubeContact, the two pairs are independent. With a=5, b=20, c=3 and d=10,
	 * the pieces get power 5 with maximum 20 and the animals get power 3 with maximum 10.
	 */
	public PulsingCube obtainOrangeCubeContactOffset(float x, float y, float a, float b, float c, float d) {
		PulsingCube actor = (PulsingCube) acquireFree("OrangeCube1x1ExploContact");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		// The pieces get power a and maximum b, the animals power c and maximum d.
		actor.setPower(a);
		actor.setAnimalPower(c);
		actor.setMaxForce(b);
		actor.setMaxPower(d);
		return actor;
	}

	/**
	 * The last three arguments are physics settings despite their names: alpha goes to density, ox
	 * to friction and oy to restitution. For example, obtainDynamiteFull(10, 4, 0, 1, 0.5f, 0.2f)
	 * gives a NORMAL dynamite at (10, 4) with density 1, friction 0.5 and restitution 0.2.
	 */
	public PlancheCat obtainDynamiteFull(float x, float y, float rotation, float alpha, float ox, float oy) {
		PlancheCat actor = (PlancheCat) acquireFree("Dynamite");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		actor.setDensity(alpha);
		actor.setFriction(ox);
		actor.setRestitution(oy);
		return actor;
	}

	/**
	 * Same power pairing as the Offset form, with alpha applied last. Scale and pulse are not set
	 * here.
	 */
	public PulsingCube obtainOrangeCubeContactFull(float x, float y, float a, float b, float c, float d, float alpha) {
		PulsingCube actor = (PulsingCube) acquireFree("OrangeCube1x1ExploContact");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		actor.setPower(a);
		actor.setAnimalPower(c);
		actor.setMaxForce(b);
		actor.setMaxPower(d);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * The caller chooses both rotation and the active flag. Scale is not set in this method.
	 */
	public PlancheCat obtainDynamiteFlagged(float x, float y, float rotation, boolean active) {
		PlancheCat actor = (PlancheCat) acquireFree("Dynamite");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		actor.setActive(active);
		return actor;
	}

	public PulsingCube obtainOrangeCubeContactScaled(float x, float y, float a, float b, float c, float d, float scale) {
		// Builds on the Offset variant, so the explosion follows its (a, b) and (c, d) pairing.
		// Scale and pulse values are added on top.
		PulsingCube actor = obtainOrangeCubeContactOffset(x, y, a, b, c, d);
		if (actor == null) return null;
		actor.setScale(scale);
		// Pulse maximum and minimum are both 60, with rate 1.034. These are the same values that
		// every other 1x1 Scaled method sets. Alpha is not set, unlike obtainRedCube1x1Scaled.
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Builds on obtainDynamite, so the rotation is 0 and the state is NORMAL before the caller's
	 * active flag is applied.
	 */
	public PlancheCat obtainDynamiteWithFlag(float x, float y, boolean active) {
		PlancheCat actor = obtainDynamite(x, y);
		if (actor == null) return null;
		actor.setActive(active);
		return actor;
	}

	/**
	 * The RedCube1x1 pool holds twenty actors. The createBox, obtainCubeRouge and scaled aliases
	 * below draw from it too.
	 */
	public CubeRougeEntity obtainRedCube1x1(float x, float y) {
		CubeRougeEntity actor = (CubeRougeEntity) acquireFree("RedCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * The time argument is passed to setScale. The actor is made active on every call here, unlike
	 * obtainDynamiteFlagged, where the caller chooses the flag.
	 */
	public PlancheCat obtainDynamiteTimed(float x, float y, float rotation, float time) {
		PlancheCat actor = (PlancheCat) acquireFree("Dynamite");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		actor.setScale(time);
		actor.setActive(true);
		return actor;
	}

	/**
	 * obtainRedCube1x1 has already placed the cube and set rotation to 0, and this method repeats
	 * both steps. It then sets scale, alpha 1 and the 60/60/1.034 pulse.
	 */
	public CubeRougeEntity obtainRedCube1x1Scaled(float x, float y, float scale) {
		CubeRougeEntity actor = obtainRedCube1x1(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPosition(x, y);
		actor.setRotation(0);
		actor.setAlpha(1);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * GrayCube1x1 is the largest pool, with twenty-six actors. Several stage aliases below, such
	 * as createCube, createRoof, createBlock and obtainCornerBlock, draw from it as well.
	 */
	public GrisCube obtainGrayCube1x1(float x, float y) {
		GrisCube actor = (GrisCube) acquireFree("GrayCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over the single-actor SuperKittyString pool.
	 */
	public CrossDynaCat obtainSuperKittyString(float x, float y) {
		return obtainSuperKittyStringScaled(x, y, 0);
	}

	/**
	 * Shares the three-actor GrayCube1x1Explo pool with every other Explo method and alias, so at
	 * most three of these can be out at once.
	 */
	public PulsingGrisCube obtainGrayCube1x1Explo(float x, float y, float a, float b) {
		// Passes a and b twice, so the animals get the same power and maximum as the pieces.
		return obtainGrayCube1x1ExploFull(x, y, a, b, a, b);
	}

	/**
	 * Only one SuperKittyString actor exists, so this returns null while that actor is in use.
	 */
	public CrossDynaCat obtainSuperKittyStringScaled(float x, float y, float rotation) {
		CrossDynaCat actor = (CrossDynaCat) acquireFree("SuperKittyString");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		return actor;
	}

	/**
	 * The settings are applied in the order power, max force, animal power, max power. With a=2,
	 * b=8, c=1 and d=4, the pieces get 2 and 8 and the animals get 1 and 4.
	 */
	public PulsingGrisCube obtainGrayCube1x1ExploFull(float x, float y, float a, float b, float c, float d) {
		PulsingGrisCube actor = (PulsingGrisCube) acquireFree("GrayCube1x1Explo");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		// The pieces get power a and maximum b, the animals power c and maximum d.
		actor.setPower(a);
		actor.setMaxForce(b);
		actor.setAnimalPower(c);
		actor.setMaxPower(d);
		return actor;
	}

	/**
	 * Named Flagged, but the fourth argument is a time that goes to setScale. Active is set to
	 * true on every call, the same as in obtainDynamiteTimed.
	 */
	public CrossDynaCat obtainSuperKittyStringFlagged(float x, float y, float rotation, float time) {
		CrossDynaCat actor = (CrossDynaCat) acquireFree("SuperKittyString");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		actor.setScale(time);
		actor.setActive(true);
		return actor;
	}

	/**
	 * Applies both explosion pairs through obtainGrayCube1x1ExploFull first, then the scale and
	 * the 60/60/1.034 pulse. Alpha is not set.
	 */
	public PulsingGrisCube obtainGrayCube1x1ExploScaled(float x, float y, float a, float b, float c, float d, float scale) {
		PulsingGrisCube actor = obtainGrayCube1x1ExploFull(x, y, a, b, c, d);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * SyncedCube1x1 has seven actors. No synced-cube method in this class sets pulse values.
	 */
	public Cube1x1Scene obtainSyncedCube1x1(float x, float y) {
		Cube1x1Scene actor = (Cube1x1Scene) acquireFree("SyncedCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Scale comes from the caller and the pulse from fixed values. The base call has already set
	 * rotation to 0.
	 */
	public GrisCube obtainGrayCube1x1Scaled(float x, float y, float scale) {
		GrisCube actor = obtainGrayCube1x1(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Repeats the base steps inline instead of calling obtainSyncedCube1x1, then sets the scale.
	 */
	public Cube1x1Scene obtainSyncedCube1x1Scaled(float x, float y, float scale) {
		Cube1x1Scene actor = (Cube1x1Scene) acquireFree("SyncedCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		actor.setScale(scale);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over the seventeen-actor GrayCube2x1 pool.
	 */
	public GrisCube2x1 obtainGrayCube2x1(float x, float y) {
		return obtainGrayCube2x1Scaled(x, y, 0);
	}

	/**
	 * Four SyncedCube2x1 actors are shared by this method and the two forms below.
	 */
	public Cube2x1Scene obtainSyncedCube2x1(float x, float y) {
		Cube2x1Scene actor = (Cube2x1Scene) acquireFree("SyncedCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * The third argument is the rotation. Scale and alpha are not set.
	 */
	public GrisCube2x1 obtainGrayCube2x1Scaled(float x, float y, float rotation) {
		GrisCube2x1 actor = (GrisCube2x1) acquireFree("GrayCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public Cube2x1Scene obtainSyncedCube2x1Scaled(float x, float y, float rotation) {
		Cube2x1Scene actor = (Cube2x1Scene) acquireFree("SyncedCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	/**
	 * Here the fourth argument is used as an alpha value and passed to setAlpha.
	 */
	public GrisCube2x1 obtainGrayCube2x1Rotated(float x, float y, float rotation, float alpha) {
		GrisCube2x1 actor = (GrisCube2x1) acquireFree("GrayCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * Rotation and scale both come from the caller. The obtainSyncedCubeRotatedFlipped alias
	 * passes straight through to this method.
	 */
	public Cube2x1Scene obtainSyncedCube2x1Rotated(float x, float y, float rotation, float scale) {
		Cube2x1Scene actor = (Cube2x1Scene) acquireFree("SyncedCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setScale(scale);
		return actor;
	}

	public GrisCube2x1 obtainGrayCube2x1Tuned(float x, float y, float rotation, float scale) {
		GrisCube2x1 actor = obtainGrayCube2x1Rotated(x, y, rotation, 1);
		if (actor == null) return null;
		// Alpha is forced to 1 by the call above.
		actor.setScale(scale);
		// Among the methods that set a pulse, the minimum is 60, 120, 180 or 240 for the 1x1, 2x1,
		// 3x1 and 4x1 pools, and 120 for 2x2. The maximum is 60 in every case except 2x2.
		actor.setPulseMax(60);
		actor.setPulseMin(120);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * SyncedCube3x1 has two actors, so a third concurrent request returns null.
	 */
	public Cube3x1Scene obtainSyncedCube3x1(float x, float y) {
		Cube3x1Scene actor = (Cube3x1Scene) acquireFree("SyncedCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Five GrayCube2x2 actors. The createBrick, obtainSideGrid and obtainGrayBlock2x2 aliases draw
	 * from them too.
	 */
	public GrisCube2x2 obtainGrayCube2x2(float x, float y) {
		GrisCube2x2 actor = (GrisCube2x2) acquireFree("GrayCube2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * The third argument is the rotation, despite the Scaled suffix.
	 */
	public Cube3x1Scene obtainSyncedCube3x1Scaled(float x, float y, float rotation) {
		Cube3x1Scene actor = (Cube3x1Scene) acquireFree("SyncedCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	/**
	 * There is no rotation parameter: rotation is set to 0 and the third argument goes to
	 * setAlpha.
	 */
	public GrisCube2x2 obtainGrayCube2x2Rotated(float x, float y, float alpha) {
		GrisCube2x2 actor = (GrisCube2x2) acquireFree("GrayCube2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		actor.setAlpha(alpha);
		return actor;
	}

	public Cube3x1Scene obtainSyncedCube3x1Rotated(float x, float y, float rotation, float scale) {
		Cube3x1Scene actor = (Cube3x1Scene) acquireFree("SyncedCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setScale(scale);
		return actor;
	}

	/**
	 * 2x2 cubes get 120 for both pulse maximum and minimum, where other shapes use 60 for the
	 * maximum.
	 */
	public GrisCube2x2 obtainGrayCube2x2Tuned(float x, float y, float scale) {
		GrisCube2x2 actor = obtainGrayCube2x2(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(120);
		actor.setPulseMin(120);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * SyncedCube4x1 has two actors.
	 */
	public Cube4x1Scene obtainSyncedCube4x1(float x, float y) {
		Cube4x1Scene actor = (Cube4x1Scene) acquireFree("SyncedCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over the six-actor GrayCube3x1 pool.
	 */
	public GrisCube3x1 obtainGrayCube3x1(float x, float y) {
		return obtainGrayCube3x1Scaled(x, y, 0);
	}

	public Cube4x1Scene obtainSyncedCube4x1Scaled(float x, float y, float rotation) {
		Cube4x1Scene actor = (Cube4x1Scene) acquireFree("SyncedCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public GrisCube3x1 obtainGrayCube3x1Scaled(float x, float y, float rotation) {
		GrisCube3x1 actor = (GrisCube3x1) acquireFree("GrayCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public Cube4x1Scene obtainSyncedCube4x1Rotated(float x, float y, float rotation, float scale) {
		Cube4x1Scene actor = (Cube4x1Scene) acquireFree("SyncedCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setScale(scale);
		return actor;
	}

	/**
	 * The fourth argument is used as a real alpha value.
	 */
	public GrisCube3x1 obtainGrayCube3x1Rotated(float x, float y, float rotation, float alpha) {
		GrisCube3x1 actor = (GrisCube3x1) acquireFree("GrayCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * Zombie at rotation 0. Like each zombie method here, it takes an actor from the Dynamite
	 * pool.
	 */
	public PlancheCat obtainZombieDynamiteDefault(float x, float y) {
		return obtainZombieDynamiteScaled(x, y, 0);
	}

	/**
	 * Does inline what a Rotated call with alpha 1 would do, then sets scale and the 60/180/1.034
	 * pulse.
	 */
	public GrisCube3x1 obtainGrayCube3x1Tuned(float x, float y, float rotation, float scale) {
		GrisCube3x1 actor = (GrisCube3x1) acquireFree("GrayCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(1);
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(180);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * obtainDynamiteScaled first sets the state to NORMAL, and this line then overwrites it with
	 * ZOMBIE. A zombie and a normal dynamite therefore count against the same four actors.
	 */
	public PlancheCat obtainZombieDynamiteScaled(float x, float y, float rotation) {
		PlancheCat actor = obtainDynamiteScaled(x, y, rotation);
		if (actor == null) return null;
		actor.setState(CatState.ZOMBIE);
		return actor;
	}

	public GrisCube3x2 obtainGrayCube3x2(float x, float y) {
		return obtainGrayCube3x2Scaled(x, y, 0);
	}

	/**
	 * Same as obtainDynamiteTimed, including scale from time and active set to true, with the
	 * state then switched to ZOMBIE.
	 */
	public PlancheCat obtainZombieDynamiteTimed(float x, float y, float rotation, float time) {
		PlancheCat actor = obtainDynamiteTimed(x, y, rotation, time);
		if (actor == null) return null;
		actor.setState(CatState.ZOMBIE);
		return actor;
	}

	// Resets every pooled actor and marks it as free again.
	public void releaseAll() {
		// Walks every pool in the cache. Afterwards each actor is hidden and acquireFree can hand
		// it out again. References that callers still hold point at the same objects, which have
		// now been reset.
		for (Iterator keys = cache.keys().iterator(); keys.hasNext(); ) {
			String name = (String) keys.next();
			for (Iterator i = ((Array) cache.get(name)).iterator(); i.hasNext(); ) {
				Actor actor = (Actor) i.next();
				// reset is called while the actor still counts as in use; hiding comes last.
				actor.reset();
				actor.setVisible(false);
			}
		}
	}

	/**
	 * Rotation form over the twelve-actor GrayCube3x2 pool.
	 */
	public GrisCube3x2 obtainGrayCube3x2Scaled(float x, float y, float rotation) {
		GrisCube3x2 actor = (GrisCube3x2) acquireFree("GrayCube3x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	/**
	 * Builds every pool up front with fixed sizes. It must run before any obtain call, or those
	 * calls return null. The counts cap how many actors of a kind can be out at once: with four
	 * Dynamite actors, a fifth obtainDynamite returns null until a release. A second call replaces
	 * the Array under each key with new actors.
	 */
	public void registerPools() {
		Array list = null;

		list = new Array();
		// The actors are built with placeholder construction values; the obtain methods set their
		// real position and other values on hand-out.
		for (int i = 0; i < 26; i++) list.add(new GrisCube(0, 0));
		cache.put("GrayCube1x1", list);

		list = new Array();
		for (int i = 0; i < 7; i++) list.add(new Cube1x1Scene(0, 0));
		cache.put("SyncedCube1x1", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new Cube2x1Scene(0, 0));
		cache.put("SyncedCube2x1", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new Cube3x1Scene(0, 0));
		cache.put("SyncedCube3x1", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new Cube4x1Scene(0, 0));
		cache.put("SyncedCube4x1", list);

		list = new Array();
		// Five CompanionCube actors, used by obtainCompanionCube1x1 and the createSpecial alias.
		for (int i = 0; i < 5; i++) list.add(new CompanionCube(0, 0));
		cache.put("CompanionCube1x1", list);

		list = new Array();
		// Three explosive gray cubes, the pool behind every GrayCube1x1Explo method.
		for (int i = 0; i < 3; i++) list.add(new PulsingGrisCube(0, 0, 0, 0));
		cache.put("GrayCube1x1Explo", list);

		list = new Array();
		for (int i = 0; i < 10; i++) list.add(new GreyBallSmall(0, 0));
		cache.put("GraySphere1x1", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new GreyBallLarge(0, 0));
		cache.put("GraySphere2x2", list);

		list = new Array();
		// Seven PulsingBall actors, reached through obtainGraySphere1x1Explo.
		for (int i = 0; i < 7; i++) list.add(new PulsingBall(0, 0, 0, 0));
		cache.put("GraySphere1x1Explo", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new DarkSphere1x1(0, 0));
		cache.put("DarkSphere1x1", list);

		list = new Array();
		// A single actor, so DarkSphere2x2 is one of the one-actor pools, along with
		// SuperKittyString and most scenery keys.
		list.add(new DarkSphere2x2(0, 0));
		cache.put("DarkSphere2x2", list);

		list = new Array();
		// Fifteen DarkCube1x1 actors. Several aliases below, such as obtainDarkBlock3x1 and
		// createGlassPlank, also draw from this pool.
		for (int i = 0; i < 15; i++) list.add(new NoirCube(0, 0));
		cache.put("DarkCube1x1", list);

		list = new Array();
		for (int i = 0; i < 12; i++) list.add(new GreenCube1x1(0, 0));
		cache.put("GreenCube1x1", list);

		list = new Array();
		// Seventeen GrayCube2x1 actors, the second largest pool after GrayCube1x1.
		for (int i = 0; i < 17; i++) list.add(new GrisCube2x1(0, 0));
		cache.put("GrayCube2x1", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new NoirCube2x1(0, 0));
		cache.put("DarkCube2x1", list);

		list = new Array();
		for (int i = 0; i < 10; i++) list.add(new GreenCube2x1(0, 0));
		cache.put("GreenCube2x1", list);

		list = new Array();
		for (int i = 0; i < 5; i++) list.add(new GrisCube2x2(0, 0));
		cache.put("GrayCube2x2", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new NoirCube2x2(0, 0));
		cache.put("DarkCube2x2", list);

		list = new Array();
		for (int i = 0; i < 6; i++) list.add(new GrisCube3x1(0, 0));
		cache.put("GrayCube3x1", list);

		list = new Array();
		for (int i = 0; i < 3; i++) list.add(new NoirCube3x1(0, 0));
		cache.put("DarkCube3x1", list);

		list = new Array();
		for (int i = 0; i < 7; i++) list.add(new GreenCube3x1(0, 0));
		cache.put("GreenCube3x1", list);

		list = new Array();
		for (int i = 0; i < 12; i++) list.add(new GrisCube3x2(0, 0));
		cache.put("GrayCube3x2", list);

		list = new Array();
		for (int i = 0; i < 3; i++) list.add(new NoirCube3x2(0, 0));
		cache.put("DarkCube3x2", list);

		list = new Array();
		// Fifteen GrayCube4x1 actors.
		for (int i = 0; i < 15; i++) list.add(new GrisCube4x1(0, 0));
		cache.put("GrayCube4x1", list);

		list = new Array();
		for (int i = 0; i < 3; i++) list.add(new GrisCube8x1(0, 0));
		cache.put("GrayCube8x1", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new NoirCube4x1(0, 0));
		cache.put("DarkCube4x1", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new NoirCube8x1(0, 0));
		cache.put("DarkCube8x1", list);

		list = new Array();
		for (int i = 0; i < 10; i++) list.add(new GreenCube4x1(0, 0));
		cache.put("GreenCube4x1", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new GreenBallSmall(0, 0));
		cache.put("GreenSphere1x1", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new GreenBallLarge(0, 0));
		cache.put("GreenSphere2x2", list);

		list = new Array();
		// Twenty RedCube1x1 actors.
		for (int i = 0; i < 20; i++) list.add(new CubeRougeEntity(0, 0));
		cache.put("RedCube1x1", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new UpsideDownCube(0, 0));
		cache.put("BlueCube1x1UpsideDown", list);

		list = new Array();
		// The pools from here on have no typed obtain method in this class, except Dynamite,
		// ArmyKittyString, SuperKittyString, LightningGround and OrangeCube1x1ExploContact. Stages
		// reach the others by key through createNamed or acquireFree.
		for (int i = 0; i < 13; i++) list.add(new TimedEffectActor("particles/voyant", "particles", -1000, -1000));
		cache.put("Voyant", list);

		list = new Array();
		// These four actors back every Dynamite method and every zombie method.
		for (int i = 0; i < 4; i++) list.add(new PlancheCat(0, 0, false));
		cache.put("Dynamite", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new ZombieDynaCat(0, 0, false));
		cache.put("ZombieKittyString", list);

		list = new Array();
		for (int i = 0; i < 4; i++) list.add(new CrossCat(0, 0, false));
		cache.put("ArmyKittyString", list);

		list = new Array();
		// One actor only.
		list.add(new CrossDynaCat(0, 0, false));
		cache.put("SuperKittyString", list);

		list = new Array();
		// Each actor starts with the same endpoints, which obtainLightningGround replaces on every
		// hand-out.
		for (int i = 0; i < 14; i++) list.add(new Lightning(-1300, 440, -1162, 440));
		cache.put("LightningGround", list);

		list = new Array();
		// Eight contact cubes. The OrangeCube methods set power and maxima after hand-out.
		for (int i = 0; i < 8; i++) list.add(new PulsingCube(0, 0, 10, 10));
		cache.put("OrangeCube1x1ExploContact", list);

		list = new Array();
		list.add(new BubbleBackground());
		cache.put("Space", list);

		list = new Array();
		list.add(new Rays());
		cache.put("TitreRayons", list);

		list = new Array();
		// Fumee1, Fumee2 and Fumee3 each hold their own single actor. Fumee2 and Fumee3 are built
		// with the same arguments but are separate objects under separate keys.
		list.add(new TimedEffectActor("particles/fumeeChatLevelSelect", "particles", 340, 315));
		cache.put("Fumee1", list);

		list = new Array();
		list.add(new TimedEffectActor("particles/fumeeChatLevelSelect", "particles", 840, 315));
		cache.put("Fumee2", list);

		list = new Array();
		list.add(new TimedEffectActor("particles/fumeeChatLevelSelect", "particles", 840, 315));
		cache.put("Fumee3", list);

		list = new Array();
		// FumeeCheminee holds two actors.
		for (int i = 0; i < 2; i++) list.add(new TimedEffectActor("particles/fumeeCheminee", "particles", 840, 315));
		cache.put("FumeeCheminee", list);

		list = new Array();
		list.add(new SpriteActor("level1", "degrade", 240, 160));
		cache.put("Degrade", list);

		list = new Array();
		// Three cloud actors under the Nuage key.
		for (int i = 0; i < 3; i++) list.add(new Clouds(1000, 430));
		cache.put("Nuage", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "montgnes_xl_montagnes", 240, 285));
		cache.put("Montagnes", list);

		list = new Array();
		// Twelve actors each for Poteau and, below, Lumiere.
		for (int i = 0; i < 12; i++) list.add(new GamePackSprite("gamePack", "poteau", 1000, 1000));
		cache.put("Poteau", list);

		list = new Array();
		for (int i = 0; i < 12; i++) list.add(new TimedEffectActor("particles/etoile", "particles", 1000, 1000));
		cache.put("Lumiere", list);

		list = new Array();
		list.add(new ParticleSprite("level1", "montgnes_xl_herbe", 240, 450));
		cache.put("montgnes_xl_herbe", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new ParticleSprite("level1", "ville_xl_herbe", 240, 470));
		cache.put("ville_xl_herbe", list);

		list = new Array();
		for (int i = 0; i < 2; i++) list.add(new ParticleSprite("level1", "vaisseau_sol", 240, 450));
		cache.put("VaisseauSol", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "manhattan_back", 240, 160));
		cache.put("VilleBack", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "manhattan_buildings", 240, 160));
		cache.put("VilleFront", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "vaisseau_background", 240, 160));
		cache.put("VaisseauBack", list);

		list = new Array();
		// LevelLimit holds one LightingEaster built with 0.
		list.add(new LightingEaster(0));
		cache.put("LevelLimit", list);

		list = new Array();
		// The four cave pools each hold one actor and are keyed by the same string their actor is
		// built with.
		list.add(new GamePackSprite("level1", "cave_sol_bas", 240, 160));
		cache.put("cave_sol_bas", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "cave_sol_haut", 240, 160));
		cache.put("cave_sol_haut", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "cave_fond_bas", 240, 160));
		cache.put("cave_fond_bas", list);

		list = new Array();
		list.add(new GamePackSprite("level1", "cave_fond_haut", 240, 160));
		cache.put("cave_fond_haut", list);
	}

	/**
	 * Disposes every actor, empties each Array and then the map itself. Afterwards every lookup
	 * returns null until registerPools runs again.
	 */
	public void destroyAll() {
		for (Iterator keys = cache.keys().iterator(); keys.hasNext(); ) {
			String name = (String) keys.next();
			for (Iterator i = ((Array) cache.get(name)).iterator(); i.hasNext(); ) {
				Actor actor = (Actor) i.next();
				actor.dispose();
			}
			((Array) cache.get(name)).clear();
		}
		// The map is cleared only after the loop, because clearing it inside the loop would modify
		// the map during its own key walk.
		cache.clear();
	}

	/**
	 * The fourth argument is used as a real alpha.
	 */
	public GrisCube3x2 obtainGrayCube3x2Rotated(float x, float y, float rotation, float alpha) {
		GrisCube3x2 actor = (GrisCube3x2) acquireFree("GrayCube3x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over the four ArmyKittyString actors.
	 */
	public CrossCat obtainArmyKittyString(float x, float y) {
		return obtainArmyKittyStringScaled(x, y, 0);
	}

	/**
	 * Many stage aliases below, such as createCrate, createGround and createPlatform, draw from
	 * this fifteen-actor pool.
	 */
	public GrisCube4x1 obtainGrayCube4x1(float x, float y) {
		GrisCube4x1 actor = (GrisCube4x1) acquireFree("GrayCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * The third argument is the rotation, and the state is set to NORMAL.
	 */
	public CrossCat obtainArmyKittyStringScaled(float x, float y, float rotation) {
		CrossCat actor = (CrossCat) acquireFree("ArmyKittyString");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		return actor;
	}

	public GrisCube4x1 obtainGrayCube4x1Scaled(float x, float y, float rotation) {
		GrisCube4x1 actor = (GrisCube4x1) acquireFree("GrayCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	/**
	 * Same pattern as obtainSuperKittyStringFlagged: time goes to setScale and active is set to
	 * true.
	 */
	public CrossCat obtainArmyKittyStringFlagged(float x, float y, float rotation, float time) {
		CrossCat actor = (CrossCat) acquireFree("ArmyKittyString");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setState(CatState.NORMAL);
		actor.setScale(time);
		actor.setActive(true);
		return actor;
	}

	/**
	 * The fourth argument is used as a real alpha.
	 */
	public GrisCube4x1 obtainGrayCube4x1Rotated(float x, float y, float rotation, float alpha) {
		GrisCube4x1 actor = (GrisCube4x1) acquireFree("GrayCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * Four BlueCube1x1UpsideDown actors.
	 */
	public UpsideDownCube obtainBlueCube1x1UpsideDown(float x, float y) {
		UpsideDownCube actor = (UpsideDownCube) acquireFree("BlueCube1x1UpsideDown");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Sets density, friction and restitution from the caller. Scale and pulse keep the reused actor's
	 * previous values.
	 */
	public GrisCube4x1 obtainGrayCube4x1Tuned(float x, float y, float rotation, float alpha, float ox, float oy) {
		GrisCube4x1 actor = (GrisCube4x1) acquireFree("GrayCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setDensity(alpha);
		actor.setFriction(ox);
		actor.setRestitution(oy);
		return actor;
	}

	/**
	 * Scale comes from the caller; alpha is set to 1 and the pulse to 60/60/1.034.
	 */
	public UpsideDownCube obtainBlueCube1x1UpsideDownScaled(float x, float y, float scale) {
		UpsideDownCube actor = obtainBlueCube1x1UpsideDown(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setAlpha(1);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	public GrisCube4x1 obtainGrayCube4x1Timed(float x, float y, float rotation, float time) {
		GrisCube4x1 actor = obtainGrayCube4x1Rotated(x, y, rotation, 1);
		if (actor == null) return null;
		// The time argument goes to setScale, and alpha is forced to 1 by the call above.
		actor.setScale(time);
		actor.setPulseMax(60);
		// Pulse minimum 240, the value shared by the other 4x1 methods that set a pulse.
		actor.setPulseMin(240);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Five CompanionCube actors.
	 */
	public CompanionCube obtainCompanionCube1x1(float x, float y) {
		CompanionCube actor = (CompanionCube) acquireFree("CompanionCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Unlike obtainGrayCube4x1Timed, alpha comes from the caller; otherwise the steps match.
	 */
	public GrisCube4x1 obtainGrayCube4x1Flagged(float x, float y, float rotation, float alpha, float time) {
		GrisCube4x1 actor = obtainGrayCube4x1Rotated(x, y, rotation, alpha);
		if (actor == null) return null;
		// Time goes to setScale.
		actor.setScale(time);
		actor.setPulseMax(60);
		actor.setPulseMin(240);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Scale comes from the caller, with the 60/60/1.034 pulse.
	 */
	public CompanionCube obtainCompanionCube1x1Scaled(float x, float y, float scale) {
		CompanionCube actor = obtainCompanionCube1x1(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Ten GraySphere1x1 actors. Aliases such as createHeavyBall, createTile, createBall and
	 * obtainBall draw from them too.
	 */
	public GreyBallSmall obtainGraySphere1x1(float x, float y) {
		GreyBallSmall actor = (GreyBallSmall) acquireFree("GraySphere1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Fifteen DarkCube1x1 actors.
	 */
	public NoirCube obtainDarkCube1x1(float x, float y) {
		NoirCube actor = (NoirCube) acquireFree("DarkCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Seven PulsingBall actors. Unlike the gray cube Explo family, there is no shortcut that
	 * reuses a and b for the animals.
	 */
	public PulsingBall obtainGraySphere1x1Explo(float x, float y, float a, float b, float c, float d) {
		PulsingBall actor = (PulsingBall) acquireFree("GraySphere1x1Explo");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		// The pieces get power a and maximum b, the animals power c and maximum d.
		actor.setPower(a);
		actor.setMaxForce(b);
		actor.setAnimalPower(c);
		actor.setMaxPower(d);
		return actor;
	}

	/**
	 * Scale comes from the caller, with the 60/60/1.034 pulse.
	 */
	public NoirCube obtainDarkCube1x1Scaled(float x, float y, float scale) {
		NoirCube actor = obtainDarkCube1x1(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Two GraySphere2x2 actors.
	 */
	public GreyBallLarge obtainGraySphere2x2(float x, float y) {
		GreyBallLarge actor = (GreyBallLarge) acquireFree("GraySphere2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over four DarkCube2x1 actors.
	 */
	public NoirCube2x1 obtainDarkCube2x1(float x, float y) {
		return obtainDarkCube2x1Scaled(x, y, 0);
	}

	public GreenCube1x1 obtainGreenCube1x1(float x, float y) {
		GreenCube1x1 actor = (GreenCube1x1) acquireFree("GreenCube1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * The third argument is the rotation.
	 */
	public NoirCube2x1 obtainDarkCube2x1Scaled(float x, float y, float rotation) {
		NoirCube2x1 actor = (NoirCube2x1) acquireFree("DarkCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public GreenCube1x1 obtainGreenCube1x1Scaled(float x, float y, float scale) {
		GreenCube1x1 actor = obtainGreenCube1x1(x, y);
		if (actor == null) return null;
		actor.setScale(scale);
		actor.setPulseMax(60);
		actor.setPulseMin(60);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * The argument named alpha is passed to setScale, and alpha itself is set to 1. For example,
	 * alpha 1.5 gives a cube at scale 1.5, with alpha 1 and pulse 60/120.
	 */
	public NoirCube2x1 obtainDarkCube2x1Rotated(float x, float y, float rotation, float alpha) {
		NoirCube2x1 actor = obtainDarkCube2x1Scaled(x, y, rotation);
		if (actor == null) return null;
		actor.setScale(alpha);
		actor.setAlpha(1);
		actor.setPulseMax(60);
		actor.setPulseMin(120);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Rotation-0 shortcut over ten GreenCube2x1 actors.
	 */
	public GreenCube2x1 obtainGreenCube2x1(float x, float y) {
		return obtainGreenCube2x1Scaled(x, y, 0);
	}

	public NoirCube2x2 obtainDarkCube2x2(float x, float y) {
		NoirCube2x2 actor = (NoirCube2x2) acquireFree("DarkCube2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	public GreenCube2x1 obtainGreenCube2x1Scaled(float x, float y, float rotation) {
		GreenCube2x1 actor = (GreenCube2x1) acquireFree("GreenCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public NoirCube3x1 obtainDarkCube3x1(float x, float y) {
		return obtainDarkCube3x1Scaled(x, y, 0);
	}

	/**
	 * Same scale-from-alpha pattern as obtainDarkCube2x1Rotated: the fourth argument becomes the
	 * scale and alpha is set to 1.
	 */
	public GreenCube2x1 obtainGreenCube2x1Rotated(float x, float y, float rotation, float alpha) {
		GreenCube2x1 actor = (GreenCube2x1) acquireFree("GreenCube2x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setScale(alpha);
		actor.setAlpha(1);
		actor.setPulseMax(60);
		actor.setPulseMin(120);
		actor.setPulseRate(1.034f);
		return actor;
	}

	public NoirCube3x1 obtainDarkCube3x1Scaled(float x, float y, float rotation) {
		NoirCube3x1 actor = (NoirCube3x1) acquireFree("DarkCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public GreenCube3x1 obtainGreenCube3x1(float x, float y) {
		return obtainGreenCube3x1Scaled(x, y, 0);
	}

	/**
	 * The fourth argument becomes the scale, alpha is set to 1, and the pulse is 60/180.
	 */
	public NoirCube3x1 obtainDarkCube3x1Rotated(float x, float y, float rotation, float alpha) {
		NoirCube3x1 actor = (NoirCube3x1) acquireFree("DarkCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(1);
		actor.setScale(alpha);
		actor.setPulseMax(60);
		actor.setPulseMin(180);
		actor.setPulseRate(1.034f);
		return actor;
	}

	public GreenCube3x1 obtainGreenCube3x1Scaled(float x, float y, float rotation) {
		GreenCube3x1 actor = (GreenCube3x1) acquireFree("GreenCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public NoirCube3x2 obtainDarkCube3x2(float x, float y) {
		return obtainDarkCube3x2Scaled(x, y, 0);
	}

	/**
	 * The fourth argument becomes the scale, alpha is set to 1, and the pulse is 60/180, the same
	 * as the dark 3x1 form.
	 */
	public GreenCube3x1 obtainGreenCube3x1Rotated(float x, float y, float rotation, float alpha) {
		GreenCube3x1 actor = (GreenCube3x1) acquireFree("GreenCube3x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(1);
		actor.setScale(alpha);
		actor.setPulseMax(60);
		actor.setPulseMin(180);
		actor.setPulseRate(1.034f);
		return actor;
	}

	public NoirCube3x2 obtainDarkCube3x2Scaled(float x, float y, float rotation) {
		NoirCube3x2 actor = (NoirCube3x2) acquireFree("DarkCube3x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public GreenCube4x1 obtainGreenCube4x1(float x, float y) {
		return obtainGreenCube4x1Scaled(x, y, 0);
	}

	/**
	 * The fourth argument is a real alpha, as in the other 3x2 and 4x1 Rotated forms.
	 */
	public NoirCube3x2 obtainDarkCube3x2Rotated(float x, float y, float rotation, float alpha) {
		NoirCube3x2 actor = (NoirCube3x2) acquireFree("DarkCube3x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	public GreenCube4x1 obtainGreenCube4x1Scaled(float x, float y, float rotation) {
		GreenCube4x1 actor = (GreenCube4x1) acquireFree("GreenCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public NoirCube4x1 obtainDarkCube4x1(float x, float y) {
		return obtainDarkCube4x1Scaled(x, y, 0);
	}

	/**
	 * The fourth argument is a real alpha. obtainGreenCube4x1Tuned calls this method with 1.
	 */
	public GreenCube4x1 obtainGreenCube4x1Rotated(float x, float y, float rotation, float alpha) {
		GreenCube4x1 actor = (GreenCube4x1) acquireFree("GreenCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	public NoirCube4x1 obtainDarkCube4x1Scaled(float x, float y, float rotation) {
		NoirCube4x1 actor = (NoirCube4x1) acquireFree("DarkCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	public GreenCube4x1 obtainGreenCube4x1Tuned(float x, float y, float rotation, float time) {
		GreenCube4x1 actor = obtainGreenCube4x1Rotated(x, y, rotation, 1);
		if (actor == null) return null;
		// Alpha is forced to 1 by the call above, and time goes to setScale.
		actor.setScale(time);
		actor.setPulseMax(60);
		actor.setPulseMin(240);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * The fourth argument is a real alpha. obtainDarkCube4x1Tuned passes 1.
	 */
	public NoirCube4x1 obtainDarkCube4x1Rotated(float x, float y, float rotation, float alpha) {
		NoirCube4x1 actor = (NoirCube4x1) acquireFree("DarkCube4x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		actor.setAlpha(alpha);
		return actor;
	}

	/**
	 * Four GreenSphere1x1 actors.
	 */
	public GreenBallSmall obtainGreenSphere1x1(float x, float y) {
		GreenBallSmall actor = (GreenBallSmall) acquireFree("GreenSphere1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	public NoirCube4x1 obtainDarkCube4x1Tuned(float x, float y, float rotation, float time) {
		NoirCube4x1 actor = obtainDarkCube4x1Rotated(x, y, rotation, 1);
		if (actor == null) return null;
		// Alpha is forced to 1 by the call above, and time goes to setScale.
		actor.setScale(time);
		actor.setPulseMax(60);
		actor.setPulseMin(240);
		actor.setPulseRate(1.034f);
		return actor;
	}

	/**
	 * Two GreenSphere2x2 actors.
	 */
	public GreenBallLarge obtainGreenSphere2x2(float x, float y) {
		GreenBallLarge actor = (GreenBallLarge) acquireFree("GreenSphere2x2");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/**
	 * Same steps as obtainDarkSphere1x1 without the scale argument, so this method does not set
	 * scale.
	 */
	public DarkSphere1x1 obtainDarkSphere1x1Placed(float x, float y) {
		DarkSphere1x1 actor = (DarkSphere1x1) acquireFree("DarkSphere1x1");
		if (actor == null) return null;
		actor.setPosition(x, y);
		actor.setRotation(0);
		return actor;
	}

	/*
	 * The names the stages call the factory under. Where a name reads as another piece than the one
	 * it gets, the piece follows from the layouts: its size against its neighbours, its pool and
	 * what it rests on.
	 */
	public Actor createNamed(String name) { return acquireFree(name); }
	// CountrysideLevel
	public NoirCube obtainDarkCube(float x, float y) { return obtainDarkCube1x1(x, y); }
	/**
	 * Overload of the four-argument obtainGrayCube2x1Tuned with rotation fixed at 0, so the single
	 * extra argument becomes the scale.
	 */
	public GrisCube2x1 obtainGrayCube2x1Tuned(float x, float y, float a) { return obtainGrayCube2x1Tuned(x, y, 0f, a); }
	/**
	 * Draws from the DarkCube3x1 pool and returns a NoirCube3x1, with a as the rotation.
	 */
	public NoirCube3x1 obtainDarkCube2x1Rotated(float x, float y, float a) { return obtainDarkCube3x1Scaled(x, y, a); }
	/**
	 * a is the rotation and b a real alpha for the dark 3x2 piece.
	 */
	public NoirCube3x2 obtainDarkCubeRotated(float x, float y, float a, float b) { return obtainDarkCube3x2Rotated(x, y, a, b); }
	// CountrysideLevel2
	public PulsingCube obtainOrangeCubeContactFull(float x, float y, float a, float b) { return obtainOrangeCubeContact(x, y, a, b); }
	// DamnImGoodLevel
	public NoirCube4x1 obtainDarkCube2x2(float x, float y, float a) { return obtainDarkCube4x1Scaled(x, y, a); }
	/**
	 * Returns a GrisCube3x2 from the GrayCube3x2 pool with a as the rotation. The three-argument
	 * obtainDarkCube2x2 just above likewise draws from DarkCube4x1.
	 */
	public GrisCube3x2 obtainGrayCube2x1(float x, float y, float a) { return obtainGrayCube3x2Scaled(x, y, a); }
	/**
	 * A dark 2x1 piece with the fixed rotation 1.5707964 instead of a caller value.
	 */
	public NoirCube2x1 obtainDarkCube1x2(float x, float y) { return obtainDarkCube2x1Scaled(x, y, 1.5707964f); }
	public GrisCube2x1 obtainGrayCube2x1Flat(float x, float y) { return obtainGrayCube2x1(x, y); }
	/**
	 * Like obtainGrayCube2x1Flat, this alias gives a gray 2x1 cube at rotation 0.
	 */
	public GrisCube2x1 obtainGrayCube3x1Thin(float x, float y) { return obtainGrayCube2x1(x, y); }
	public GrisCube2x1 obtainGrayCube2x1Vertical(float x, float y, float a) { return obtainGrayCube2x1Scaled(x, y, a); }
	/**
	 * Returns a gray 4x1 cube rotated by a.
	 */
	public GrisCube4x1 obtainGrayCube3x1Tuned(float x, float y, float a) { return obtainGrayCube4x1Scaled(x, y, a); }
	/**
	 * Returns a plain GrayCube1x1 actor, not a Dynamite one.
	 */
	public GrisCube obtainDynamiteTimedPlaceholder(float x, float y) { return obtainGrayCube1x1(x, y); }
	// MegaCityLevel
	public PlancheCat createPlancheCat(float x, float y) { return obtainDynamite(x, y); }
	/**
	 * a is the rotation.
	 */
	public GrisCube4x1 createPillar(float x, float y, float a) { return obtainGrayCube4x1Scaled(x, y, a); }
	public GrisCube createCube(float x, float y) { return obtainGrayCube1x1(x, y); }
	public NoirCube4x1 createPlank(float x, float y) { return obtainDarkCube4x1(x, y); }
	/**
	 * Passes all four explosion values straight through: the pieces get a and b, the animals c and
	 * d.
	 */
	public PulsingGrisCube createOscillator(float x, float y, float a, float b, float c, float d) { return obtainGrayCube1x1ExploFull(x, y, a, b, c, d); }
	public GreyBallSmall createHeavyBall(float x, float y) { return obtainGraySphere1x1(x, y); }
	public PulsingBall createPulsingBall(float x, float y, float a, float b, float c, float d) { return obtainGraySphere1x1Explo(x, y, a, b, c, d); }
	public GrisCube4x1 createCrate(float x, float y) { return obtainGrayCube4x1(x, y); }
	public GreenCube4x1 createBarrel(float x, float y) { return obtainGreenCube4x1(x, y); }
	public GreenCube1x1 createStone(float x, float y) { return obtainGreenCube1x1(x, y); }
	/**
	 * a is the rotation and b the alpha.
	 */
	public GrisCube3x2 createSpinner(float x, float y, float a, float b) { return obtainGrayCube3x2Rotated(x, y, a, b); }
	public GrisCube2x2 createBrick(float x, float y) { return obtainGrayCube2x2(x, y); }
	public NoirCube2x1 createShortPlank(float x, float y) { return obtainDarkCube2x1(x, y); }
	public NoirCube3x2 createLongPlank(float x, float y) { return obtainDarkCube3x2(x, y); }
	public GreyBallLarge createBigBall(float x, float y) { return obtainGraySphere2x2(x, y); }
	public GrisCube2x1 createColumn(float x, float y, float a) { return obtainGrayCube2x1Scaled(x, y, a); }
	public NoirCube4x1 createTiltedPlank(float x, float y, float a) { return obtainDarkCube4x1Scaled(x, y, a); }
	/**
	 * Two-value Explo shortcut, so a and b serve both the pieces and the animals.
	 */
	public PulsingGrisCube createSlider(float x, float y, float a, float b) { return obtainGrayCube1x1Explo(x, y, a, b); }
	public GreenBallSmall createGreenBallSmall(float x, float y) { return obtainGreenSphere1x1(x, y); }
	public NoirCube2x1 createWoodPlank(float x, float y) { return obtainDarkCube2x1(x, y); }
	public NoirCube2x1 createTiltedGlassPlank(float x, float y, float a) { return obtainDarkCube2x1Scaled(x, y, a); }
	public GreenCube3x1 createGirder(float x, float y, float a) { return obtainGreenCube3x1Scaled(x, y, a); }
	public NoirCube createGlassPlank(float x, float y) { return obtainDarkCube1x1(x, y); }
	public NoirCube3x2 createNoirCube3x2(float x, float y, float a, float b) { return obtainDarkCube3x2Rotated(x, y, a, b); }
	/**
	 * a is the rotation and b a real alpha.
	 */
	public NoirCube4x1 createSwingingPlank(float x, float y, float a, float b) { return obtainDarkCube4x1Rotated(x, y, a, b); }
	public GrisCube createRoof(float x, float y) { return obtainGrayCube1x1(x, y); }
	public GrisCube3x1 createWall(float x, float y, float a) { return obtainGrayCube3x1Scaled(x, y, a); }
	public GreyBallSmall createTile(float x, float y) { return obtainGraySphere1x1(x, y); }
	// PieceOfCakeLevel2
	public GrisCube createBlock(float x, float y) { return obtainGrayCube1x1(x, y); }
	/**
	 * Returns an ArmyKittyString actor at rotation 0 in NORMAL state.
	 */
	public CrossCat createStar(float x, float y) { return obtainArmyKittyString(x, y); }
	public NoirCube4x1 createRotatedPanel(float x, float y, float a) { return obtainDarkCube4x1Scaled(x, y, a); }
	public GrisCube2x1 createBeam(float x, float y, float a) { return obtainGrayCube2x1Scaled(x, y, a); }
	public CubeRougeEntity createBox(float x, float y) { return obtainRedCube1x1(x, y); }
	/**
	 * Takes the only SuperKittyString actor, so a second call before a release returns null.
	 */
	public CrossDynaCat createVip(float x, float y) { return obtainSuperKittyString(x, y); }
	public PulsingGrisCube createMovingBlock(float x, float y, float a, float b, float c, float d) { return obtainGrayCube1x1ExploFull(x, y, a, b, c, d); }
	public GrisCube3x1 createSlab(float x, float y) { return obtainGrayCube3x1(x, y); }
	public NoirCube2x1 createPanel(float x, float y) { return obtainDarkCube2x1(x, y); }
	public CompanionCube createSpecial(float x, float y) { return obtainCompanionCube1x1(x, y); }
	public NoirCube3x2 createWidePanel(float x, float y) { return obtainDarkCube3x2(x, y); }
	public NoirCube createCornerPanel(float x, float y) { return obtainDarkCube1x1(x, y); }
	public NoirCube2x1 createLowPanel(float x, float y) { return obtainDarkCube2x1(x, y); }
	public GrisCube2x1 createGroundEdge(float x, float y) { return obtainGrayCube2x1(x, y); }
	public GrisCube4x1 createGround(float x, float y) { return obtainGrayCube4x1(x, y); }
	public PulsingGrisCube createMovingBeam(float x, float y, float a, float b, float c, float d) { return obtainGrayCube1x1ExploFull(x, y, a, b, c, d); }
	/**
	 * Uses the two-value contact form, so the pieces and the animals share power a and maximum b.
	 */
	public PulsingCube createElectroDisc(float x, float y, float a, float b) { return obtainOrangeCubeContact(x, y, a, b); }
	public NoirCube createTurnedPanel(float x, float y, float a) { return obtainDarkCube1x1(x, y); }
	public NoirCube2x2 createSquarePanel(float x, float y) { return obtainDarkCube2x2(x, y); }
	// ComeGetSomeLevel
	public PlancheCat createBigVip(float x, float y) { return obtainZombieDynamiteDefault(x, y); }
	public GreyBallSmall createBall(float x, float y) { return obtainGraySphere1x1(x, y); }
	/**
	 * a is the rotation and b goes to setScale, with alpha 1 and pulse 60/240.
	 */
	public GrisCube4x1 createScaledPillar(float x, float y, float a, float b) { return obtainGrayCube4x1Timed(x, y, a, b); }
	/**
	 * a is the scale.
	 */
	public GrisCube createScaledBlock(float x, float y, float a) { return obtainGrayCube1x1Scaled(x, y, a); }
	// CakeLevel
	public GrisCube2x1 obtainRotatedCube(float x, float y, float a, float b) { return obtainGrayCube2x1Tuned(x, y, a, b); }
	// SpaceInvaderLevel2
	public GreyBallSmall obtainBall(float x, float y) { return obtainGraySphere1x1(x, y); }
	public GrisCube2x1 obtainWall(float x, float y, float a) { return obtainGrayCube2x1Scaled(x, y, a); }
	/**
	 * The caller sets both the rotation and the active flag.
	 */
	public PlancheCat obtainRotatedTool(float x, float y, float a, boolean b) { return obtainDynamiteFlagged(x, y, a, b); }
	public NoirCube2x1 obtainDynamicBlock(float x, float y) { return obtainDarkCube2x1(x, y); }
	public NoirCube obtainPhysicsSprite(float x, float y) { return obtainDarkCube1x1(x, y); }
	/**
	 * Returns a GrayCube1x1 actor with a as its scale.
	 */
	public GrisCube obtainGravityCube2x2(float x, float y, float a) { return obtainGrayCube1x1Scaled(x, y, a); }
	/**
	 * a is the rotation and b the scale, through the Timed form.
	 */
	public GrisCube4x1 obtainPlasmaWall(float x, float y, float a, float b) { return obtainGrayCube4x1Timed(x, y, a, b); }
	public GrisCube2x1 obtainGravityBar(float x, float y, float a, float b) { return obtainGrayCube2x1Tuned(x, y, a, b); }
	/**
	 * Timed dynamite: b becomes the scale and the actor is made active.
	 */
	public PlancheCat obtainGravityTool(float x, float y, float a, float b) { return obtainDynamiteTimed(x, y, a, b); }
	/**
	 * a is the rotation and b the scale; alpha is 1 and the pulse is 60/240.
	 */
	public NoirCube4x1 obtainNoirCube4x1(float x, float y, float a, float b) { return obtainDarkCube4x1Tuned(x, y, a, b); }
	public GreenCube1x1 obtainGravityCube1x1(float x, float y, float a) { return obtainGreenCube1x1Scaled(x, y, a); }
	/**
	 * Full contact chain: the Offset pairing, then e as the scale and the 60/60/1.034 pulse.
	 */
	public PulsingCube obtainLinkedCube(float x, float y, float a, float b, float c, float d, float e) { return obtainOrangeCubeContactScaled(x, y, a, b, c, d, e); }
	/**
	 * a is the rotation, b the alpha and c the scale.
	 */
	public GrisCube4x1 obtainScaledPlasmaWall(float x, float y, float a, float b, float c) { return obtainGrayCube4x1Flagged(x, y, a, b, c); }
	public CubeRougeEntity obtainCubeRouge(float x, float y) { return obtainRedCube1x1(x, y); }
	public NoirCube3x1 obtainDynamicCube(float x, float y) { return obtainDarkCube3x1(x, y); }
	/**
	 * a is the rotation and b the scale, with pulse 60/180.
	 */
	public GrisCube3x1 obtainScaledBlock(float x, float y, float a, float b) { return obtainGrayCube3x1Tuned(x, y, a, b); }
	public PulsingGrisCube obtainSpringBlock(float x, float y, float a, float b, float c, float d) { return obtainGrayCube1x1ExploFull(x, y, a, b, c, d); }
	public GrisCube3x1 obtainGridBlock(float x, float y) { return obtainGrayCube3x1(x, y); }
	/**
	 * Dynamite at rotation 0 with the caller's active flag.
	 */
	public PlancheCat obtainTool(float x, float y, boolean a) { return obtainDynamiteWithFlag(x, y, a); }
	public GrisCube3x1 obtainGravityRamp(float x, float y, float a, float b) { return obtainGrayCube3x1Tuned(x, y, a, b); }
	/**
	 * b becomes the scale, not the alpha.
	 */
	public NoirCube3x1 obtainGravityDynamicBlock(float x, float y, float a, float b) { return obtainDarkCube3x1Rotated(x, y, a, b); }
	public GreenCube1x1 obtainBounceCube(float x, float y) { return obtainGreenCube1x1(x, y); }
	public GrisCube2x2 obtainSideGrid(float x, float y) { return obtainGrayCube2x2(x, y); }
	/**
	 * a is the scale, with pulse 120/120.
	 */
	public GrisCube2x2 obtainGravityBlock(float x, float y, float a) { return obtainGrayCube2x2Tuned(x, y, a); }
	/**
	 * b, c and d become density, friction and restitution.
	 */
	public PlancheCat obtainMotorTool(float x, float y, float a, float b, float c, float d) { return obtainDynamiteFull(x, y, a, b, c, d); }
	public GrisCube3x1 obtainRotatedWall(float x, float y, float a) { return obtainGrayCube3x1Scaled(x, y, a); }
	public GrisCube obtainCornerBlock(float x, float y) { return obtainGrayCube1x1(x, y); }
	/**
	 * e is the scale, after both explosion pairs.
	 */
	public PulsingGrisCube obtainGravitySpringBlock(float x, float y, float a, float b, float c, float d, float e) { return obtainGrayCube1x1ExploScaled(x, y, a, b, c, d, e); }
	public NoirCube3x1 obtainRotatedDynamicBlock(float x, float y, float a) { return obtainDarkCube3x1Scaled(x, y, a); }
	public NoirCube2x1 obtainRotatedDynamicCube(float x, float y, float a) { return obtainDarkCube2x1Scaled(x, y, a); }
	/**
	 * b is the scale, and alpha is set to 1.
	 */
	public NoirCube2x1 obtainGravityDynamicCube(float x, float y, float a, float b) { return obtainDarkCube2x1Rotated(x, y, a, b); }
	public GrisCube3x1 obtainRotatedObstacle(float x, float y, float a, float b) { return obtainGrayCube3x1Rotated(x, y, a, b); }
	/**
	 * a is the scale, and alpha is set to 1.
	 */
	public CubeRougeEntity obtainGravityCubeRouge(float x, float y, float a) { return obtainRedCube1x1Scaled(x, y, a); }
	/**
	 * a is the scale.
	 */
	public DarkSphere1x1 obtainGravityDynamicBall(float x, float y, float a) { return obtainDarkSphere1x1(x, y, a); }
	// SpaceInvaderLevel3
	public NoirCube4x1 createPlank(float x, float y, float a, float b) { return obtainDarkCube4x1Tuned(x, y, a, b); }
	public GrisCube4x1 createLongBar(float x, float y, float a, float b) { return obtainGrayCube4x1Timed(x, y, a, b); }
	/**
	 * Returns a Dynamite actor in NORMAL state, made active, with b as its scale. Only the
	 * obtainZombieDynamite methods set the ZOMBIE state.
	 */
	public PlancheCat createZombie(float x, float y, float a, float b) { return obtainDynamiteTimed(x, y, a, b); }
	public GreenCube1x1 createPedestal(float x, float y, float a) { return obtainGreenCube1x1Scaled(x, y, a); }
	/**
	 * e is the scale.
	 */
	public PulsingGrisCube createMovingPlatform(float x, float y, float a, float b, float c, float d, float e) { return obtainGrayCube1x1ExploScaled(x, y, a, b, c, d, e); }
	public GrisCube2x1 createBar(float x, float y, float a, float b) { return obtainGrayCube2x1Tuned(x, y, a, b); }
	/**
	 * a is the scale; alpha is set to 1.
	 */
	public UpsideDownCube createRamp(float x, float y, float a) { return obtainBlueCube1x1UpsideDownScaled(x, y, a); }
	public GrisCube createPost(float x, float y, float a) { return obtainGrayCube1x1Scaled(x, y, a); }
	/**
	 * Overload of the three-argument createTiltedPlank. This four-argument form draws from
	 * DarkCube2x1 with b as the scale, while the other draws from DarkCube4x1 with a as the
	 * rotation.
	 */
	public NoirCube2x1 createTiltedPlank(float x, float y, float a, float b) { return obtainDarkCube2x1Rotated(x, y, a, b); }
	public NoirCube createSmallPlank(float x, float y) { return obtainDarkCube1x1(x, y); }
	public GrisCube4x1 createPlatform(float x, float y) { return obtainGrayCube4x1(x, y); }
	public PlancheCat createRotatedZombie(float x, float y, float a, boolean b) { return obtainDynamiteFlagged(x, y, a, b); }
	public GrisCube2x1 createSmallBlock(float x, float y) { return obtainGrayCube2x1(x, y); }
	public GrisCube3x1 createMediumBar(float x, float y, float a, float b) { return obtainGrayCube3x1Tuned(x, y, a, b); }
	public CubeRougeEntity createFacingBox(float x, float y, float a) { return obtainRedCube1x1Scaled(x, y, a); }
	/**
	 * b becomes the scale, alpha is set to 1, and the pulse is 60/180.
	 */
	public GreenCube3x1 createGiantBar(float x, float y, float a, float b) { return obtainGreenCube3x1Rotated(x, y, a, b); }
	public GreenCube4x1 createStoneSlab(float x, float y) { return obtainGreenCube4x1(x, y); }
	public GreenCube1x1 createStoneBlock(float x, float y) { return obtainGreenCube1x1(x, y); }
	public PlancheCat createStandingZombie(float x, float y, boolean a) { return obtainDynamiteWithFlag(x, y, a); }
	public NoirCube2x1 createWidePlank(float x, float y) { return obtainDarkCube2x1(x, y); }
	/**
	 * b becomes the scale, alpha is set to 1, and the pulse is 60/120.
	 */
	public GreenCube2x1 createSteelBar(float x, float y, float a, float b) { return obtainGreenCube2x1Rotated(x, y, a, b); }
	/**
	 * b becomes the scale, with pulse 60/240.
	 */
	public GreenCube4x1 createGlassBar(float x, float y, float a, float b) { return obtainGreenCube4x1Tuned(x, y, a, b); }
	/**
	 * e is the scale.
	 */
	public PulsingCube createFlag(float x, float y, float a, float b, float c, float d, float e) { return obtainOrangeCubeContactScaled(x, y, a, b, c, d, e); }
	public GrisCube3x1 createLongBeam(float x, float y, float a) { return obtainGrayCube3x1Scaled(x, y, a); }
	public NoirCube4x1 createThickPlank(float x, float y) { return obtainDarkCube4x1(x, y); }
	public GreenCube2x1 createStoneBeam(float x, float y, float a) { return obtainGreenCube2x1Scaled(x, y, a); }
	/**
	 * Offset pairing, without scale or pulse.
	 */
	public PulsingCube createBanner(float x, float y, float a, float b, float c, float d) { return obtainOrangeCubeContactOffset(x, y, a, b, c, d); }
	public GrisCube2x1 createWedge(float x, float y) { return obtainGrayCube2x1(x, y); }
	/**
	 * a is the scale.
	 */
	public GrisCube2x2 createArch(float x, float y, float a) { return obtainGrayCube2x2Tuned(x, y, a); }
	public GrisCube4x1 createExtraLongBeam(float x, float y, float a) { return obtainGrayCube4x1Scaled(x, y, a); }
	/**
	 * a and b are shared by the pieces and the animals.
	 */
	public PulsingGrisCube createRotor(float x, float y, float a, float b) { return obtainGrayCube1x1Explo(x, y, a, b); }
	/**
	 * a is the scale, with pulse 60/60.
	 */
	public NoirCube createFacingPlank(float x, float y, float a) { return obtainDarkCube1x1Scaled(x, y, a); }
	public GreenCube3x1 createIronBar(float x, float y, float a, float b) { return obtainGreenCube3x1Rotated(x, y, a, b); }
	public GreenCube2x1 createStoneCube(float x, float y) { return obtainGreenCube2x1(x, y); }
	public GreenCube3x1 createStoneLongBeam(float x, float y, float a) { return obtainGreenCube3x1Scaled(x, y, a); }
	public NoirCube3x1 createAngledPlank(float x, float y, float a) { return obtainDarkCube3x1Scaled(x, y, a); }
	public GreenCube2x1 createStoneColumn(float x, float y) { return obtainGreenCube2x1(x, y); }
	/**
	 * Plain Dynamite at rotation 0 in NORMAL state.
	 */
	public PlancheCat createBigZombie(float x, float y) { return obtainDynamite(x, y); }
	// SpaceInvaderLevel
	public GrisCube2x2 obtainGrayBlock2x2(float x, float y) { return obtainGrayCube2x2(x, y); }
	/**
	 * a is the rotation and b the scale.
	 */
	public Cube2x1Scene obtainSyncedCubeRotatedFlipped(float x, float y, float a, float b) { return obtainSyncedCube2x1Rotated(x, y, a, b); }
	public NoirCube obtainDarkBlock1x1(float x, float y) { return obtainDarkCube1x1(x, y); }
	/**
	 * Draws from DarkCube1x1 and returns a NoirCube, the same as obtainDarkBlock1x1.
	 */
	public NoirCube obtainDarkBlock3x1(float x, float y) { return obtainDarkCube1x1(x, y); }
}
