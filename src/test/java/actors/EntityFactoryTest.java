/*
 * Exercises EntityFactory's pools with a hand-built "Cube" pool of two SpriteActors, put straight
 * into factory.cache. acquireFree hands the free actors out in pool order and gives null once none
 * is free or the pool name is unknown. peekFirst still returns the first actor while it is
 * claimed. releaseAll resets and frees every actor, and destroyAll empties the pools. The cube
 * region must exist before the actors are built, since they look it up in the gamePack atlas.
 */
package actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.utils.Array;

@RunWith(RobolectricTestRunner.class)
public class EntityFactoryTest {
	private final EntityFactory factory = EntityFactory.getInstance();
	private SpriteActor first, second;

	@Before
	public void setUp () {
		Fixture.start();
		Fixture.region("gamePack", "cube", 58, 58);
		Array<SpriteActor> pool = new Array<>();
		pool.add(first = new SpriteActor("gamePack", "cube", 0, 0));
		pool.add(second = new SpriteActor("gamePack", "cube", 0, 0));
		// Replacing the "Cube" entry makes acquireFree("Cube") work on exactly these two actors.
		factory.cache.put("Cube", pool);
	}

	@Test
	public void handsOutEachFreeActorOnceThenNone () {
		assertSame(first, factory.acquireFree("Cube"));
		assertSame(second, factory.acquireFree("Cube"));
		// Both actors are claimed, so a third request finds nothing free, yet peekFirst still sees
		// the first one.
		assertNull(factory.acquireFree("Cube"));
		assertSame(first, factory.peekFirst("Cube"));
		assertNull(factory.acquireFree("NoSuchPool"));
	}

	@Test
	public void theTunedObtainsGiveNullLikeTheOthersWhenTheirPoolHasNoFreeActor () {
		assertNull(factory.obtainDynamiteWithFlag(0, 0, true));
		assertNull(factory.obtainGrayCube1x1Scaled(0, 0, 1));
		assertNull(factory.obtainGrayCube2x1Tuned(0, 0, 0, 1));
		assertNull(factory.obtainGrayCube2x2Tuned(0, 0, 1));
		assertNull(factory.obtainGrayCube4x1Timed(0, 0, 0, 1));
		assertNull(factory.obtainGrayCube4x1Flagged(0, 0, 0, 1, 1));
		assertNull(factory.obtainCompanionCube1x1Scaled(0, 0, 1));
		assertNull(factory.obtainDarkCube1x1Scaled(0, 0, 1));
		assertNull(factory.obtainGreenCube1x1Scaled(0, 0, 1));
		assertNull(factory.obtainGreenCube4x1Tuned(0, 0, 0, 1));
		assertNull(factory.obtainDarkCube4x1Tuned(0, 0, 0, 1));
	}

	@Test
	public void releaseAllResetsAndFreesEveryActorAndDestroyAllEmptiesThePools () {
		factory.acquireFree("Cube");
		factory.acquireFree("Cube");
		// The alpha is changed while the actor is claimed so that releaseAll's reset can be seen:
		// afterwards the actor is hidden and its alpha is back to 1.
		first.setAlpha(0.2f);
		factory.releaseAll();
		assertEquals(false, first.getVisible());
		assertEquals(1, first.getAlpha(), 0);
		// Released actors are free again and are handed out from the front of the pool.
		assertSame(first, factory.acquireFree("Cube"));
		factory.destroyAll();
		assertNull(factory.acquireFree("Cube"));
		assertNull(factory.peekFirst("Cube"));
	}
}
