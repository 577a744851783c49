package app.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import harness.GdxHarness;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playservices.BillingPurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {

	private static PremiumManager launch(GdxHarness<?> harness, GameFixture.Platform platform, BillingPurchaseManager store)
			throws ReflectiveOperationException {
		Field instance = PremiumManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		PremiumManager premium = PremiumManager.getInstance();
		premium.init(new GameFixture.Game(platform, store), store);
		harness.frame(1 / 60f).frame(1 / 60f);
		return premium;
	}

	@Test
	public void staysUnpaidWhileTheStoreAnswersUnpaid() throws ReflectiveOperationException {
		GameFixture.Platform platform = new GameFixture.Platform();
		GdxHarness<?> harness = GameFixture.startServices(platform);
		BillingPurchaseManager store = new BillingPurchaseManager();
		PremiumManager premium = launch(harness, platform, store);
		assertFalse(premium.isPremium());
		assertFalse(platform.adsDisabled);

		// The premium button buys through restorePurchases, the settings row restores through purchase.
		premium.restorePurchases();
		premium.purchase();
		harness.frame(1 / 60f).frame(1 / 60f);
		assertFalse(premium.isPremium());
		assertFalse(platform.adsDisabled);
		assertFalse(Gdx.app.getPreferences("Call of Kitty").getBoolean("initialized", true));

		store.own("callofkitty_premium");
		premium.restorePurchases();
		harness.frame(1 / 60f).frame(1 / 60f);
		assertTrue(premium.isPremium());
		assertTrue(platform.adsDisabled);

		// The next launch takes the saved entitlement before the store answers.
		premium = launch(harness, platform, new BillingPurchaseManager());
		assertTrue(premium.isPremium());
	}
}
