/*
 * Checks that a premium entitlement recorded in preferences applies as soon as PremiumManager is
 * initialised, with ads disabled on the platform. It also checks that the entitlement is withdrawn
 * once the store's answer reports nothing owned.
 */
package app.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import harness.GdxHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playservices.BillingPurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {
	@Test
	public void theSavedEntitlementHoldsUntilTheStoreAnswersThatNothingIsOwned () {
		GameFixture.Platform platform = new GameFixture.Platform();
		GdxHarness<?> harness = GameFixture.startServices(platform);
		// Writing the saved "initialized" flag before init is what lets isPremium be true before
		// the store has answered.
		Gdx.app.getPreferences("Call of Kitty").putBoolean("initialized", true).flush();
		BillingPurchaseManager store = new BillingPurchaseManager();
		PremiumManager premium = PremiumManager.getInstance();
		premium.init(new GameFixture.Game(platform, store), store);
		assertTrue(premium.isPremium());
		assertTrue(platform.adsDisabled);

		// After two frames the store's answer has been handled: it owns nothing, so premium, the
		// platform's ad flag and the saved flag are all cleared.
		harness.frame(1 / 60f).frame(1 / 60f);
		assertFalse(premium.isPremium());
		assertFalse(platform.adsDisabled);
		assertFalse(Gdx.app.getPreferences("Call of Kitty").getBoolean("initialized", true));
	}
}
