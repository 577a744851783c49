/*
 * Launches the whole game twice in a row. On the first launch, a tap on the "start" title opens
 * the intro cinematic and records CINEMATIC_INTRO in preferences. The harness then finishes that
 * Activity, and the second launch, finding the flag, reaches the main menu instead.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.screen.MainMenuScreen.Phase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameDriver;

/** Job 1, launch: from AndroidLauncher, the loading splash, the "start" title, then the intro or the menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchOpensTheIntroAndALaterOneTheMenu () {
		GameDriver game = GameDriver.launch();
		assertEquals("LAUNCH", game.phase());
		game.waitForTitle();
		assertTrue(game.describe().contains("TextActor 'start'"));
		game.tapStage(240, 320);
		// The tap ends the launch phase; the first launch has not seen the intro yet, so the menu
		// starts in CINEMATIC.
		assertEquals("RUNNING", game.phase());
		assertEquals(Phase.CINEMATIC, game.screens().getMainMenu().getPhase());
		assertTrue(GameDriver.prefs().getBoolean("CINEMATIC_INTRO", false));
		game.harness.finish();

		GameDriver again = GameDriver.launch();
		again.waitForTitle();
		again.tapStage(240, 320);
		// Polls for up to 3 s until the menu reaches MAIN_MENU.
		again.until("the main menu", 3, () -> again.screens().getMainMenu().getPhase() == Phase.MAIN_MENU);
	}
}
