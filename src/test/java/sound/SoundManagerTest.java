/*
 * Checks that SoundManager hands back, by name, a sound and a wav sound it loaded, inside a bare
 * libGDX app run by GdxHarness under Robolectric.
 */
package sound;

import static org.junit.Assert.assertNotNull;

import actors.GameAssets;
import com.badlogic.gdx.ApplicationAdapter;
import harness.GdxHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	@Test
	public void returnsTheSoundsItLoadedByName () {
		GdxHarness.start(new ApplicationAdapter() {
		});
		SoundManager.getInstance().loadSounds();
		// Blocks until the shared AssetManager has loaded everything queued, so the lookups below
		// run against finished assets.
		GameAssets.getInstance().getAssetManager().finishLoading();
		assertNotNull(SoundManager.getInstance().getSound("pop"));
		assertNotNull(SoundManager.getInstance().getWavSound("jingleUp"));
	}
}
