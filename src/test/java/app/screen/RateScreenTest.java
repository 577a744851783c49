/*
 * Traces RateScreen's launch counter. The prompt becomes due on the sixth decrement, and resetting
 * restarts the six-launch countdown. Disabling keeps the prompt away however many launches follow.
 * Rating the app records a "store" call on the platform and also keeps the prompt away, even after
 * a reset.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateScreenTest {

	@Test
	public void thePromptIsDueAtZeroNoDisablesItLaterResetsIt() {
		GameFixture.Platform platform = new GameFixture.Platform();
		GameFixture.startServices(platform);
		RateScreen rate = new RateScreen();
		// Launches 1 to 5 leave the prompt not yet due; the sixth decrement, just after the loop,
		// makes it due.
		for (int launch = 1; launch < 6; launch++) {
			rate.decrementRateCounter();
			assertFalse("launch " + launch, rate.shouldShow());
		}
		rate.decrementRateCounter();
		assertTrue(rate.shouldShow());

		// Resetting a due prompt makes it not due again; it takes six more decrements to become
		// due.
		rate.resetRateCounter();
		assertFalse(rate.shouldShow());
		for (int launch = 0; launch < 6; launch++) {
			rate.decrementRateCounter();
		}
		assertTrue(rate.shouldShow());

		// After disableRating, 20 decrements are not enough to make it due.
		rate.disableRating();
		for (int launch = 0; launch < 20; launch++) {
			rate.decrementRateCounter();
		}
		assertFalse(rate.shouldShow());

		rate.resetRateCounter();
		// rateApp's last platform call is "store". The reset just before it does not bring the
		// prompt back after 20 more launches.
		rate.rateApp();
		assertEquals("store", platform.calls.get(platform.calls.size() - 1));
		for (int launch = 0; launch < 20; launch++) {
			rate.decrementRateCounter();
		}
		assertFalse(rate.shouldShow());
	}
}
