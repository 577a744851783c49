/*
 * Runs GameAssets from the preloader through the game atlases, polling updateLoading until it
 * reports true. It then checks that finishing has registered the comicandy font and filled the
 * GrayCube1x1 pool, and that a further updateLoading returns true without rebuilding either: the
 * same font object and the same first pool actor come back.
 */
package actors;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAssetsTest {
	@Test
	public void loadingFinishesThenRegistersFontsAndPoolsOnce () {
		Fixture.start();
		GameAssets assets = GameAssets.getInstance();
		assets.loadPreloader();
		assertNotNull(assets.getSprite("preLoading", "weltelioOnly"));
		assets.loadGameAtlases();
		// A 60-second deadline turns a loading that never finishes into a failure instead of a
		// hang.
		long end = System.currentTimeMillis() + 60000;
		while (!assets.updateLoading())
			assertTrue("loading did not finish", System.currentTimeMillis() < end);
		BitmapFont font = FontCache.getInstance().getFont("comicandy");
		assertNotNull(font);
		// Claiming an actor first lets the later peekFirst show that the pool was kept, not
		// replaced by a new one.
		Actor claimed = EntityFactory.getInstance().acquireFree("GrayCube1x1");
		assertNotNull(claimed);

		assertTrue(assets.updateLoading());
		assertSame(font, FontCache.getInstance().getFont("comicandy"));
		assertSame(claimed, EntityFactory.getInstance().peekFirst("GrayCube1x1"));
	}
}
