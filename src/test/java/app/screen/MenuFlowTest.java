package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import harness.GdxHarness;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playservices.BillingPurchaseManager;

/** The menus as a player goes through them, on the game itself (GameState), by taps on the screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {
	private GdxHarness<GdxHarness.BareActivity> harness;
	private GameFixture.Game game;
	private final GameFixture.Platform platform = new GameFixture.Platform();

	private void start() {
		game = new GameFixture.Game(platform, new BillingPurchaseManager());
		harness = GameFixture.startGame(game);
	}

	private MainMenuScreen menu() {
		return game.screens().getMainMenu();
	}

	/** Plays frames until the condition holds, at most the given time. */
	private void until(String what, float seconds, BooleanSupplier condition) {
		for (float t = 0; !condition.getAsBoolean(); t += 1 / 60f) {
			if (t > seconds) {
				throw new AssertionError(what);
			}
			harness.frame(1 / 60f);
		}
	}

	/** A tap at a stage point. */
	private void tap(float x, float y) {
		harness.tap(GameFixture.screenX(x), GameFixture.screenY(y));
	}

	/** Taps the journal's Next button to its end, then waits for the given phase. */
	private void readJournalUntil(MainMenuScreen.Phase next) {
		SequenceScreen journal = menu().cinematicPlayer;
		for (int tap = 0; tap < 8 && journal.stepIndex < journal.steps.size; tap++) {
			harness.play(2.5f);
			tap(665, 215);
		}
		until("the journal should lead to " + next, 3, () -> menu().getPhase() == next);
	}

	private Preferences prefs() {
		return Gdx.app.getPreferences("Call of Kitty");
	}

	/** A returning player who has seen both journals, with the rate counter at the given value; the game opens on the menu. */
	private void startAtMenu(int rateCounter) {
		GameFixture.forgetSingletons();
		GdxHarness.start(new com.badlogic.gdx.ApplicationAdapter() {
		});
		Preferences prefs = prefs();
		prefs.putBoolean("CINEMATIC_INTRO", true);
		prefs.putBoolean("CINEMATIC_INTRO_PART2", true);
		prefs.putInteger("rateCounter", rateCounter);
		prefs.flush();
		start();
		tap(240, 320);
		until("the menu should fade in", 3, () -> menu().getPhase() == MainMenuScreen.Phase.MAIN_MENU);
	}

	@Test
	public void firstLaunchTellsTheIntroThenTheMenuOpensItsSettings() {
		start();
		tap(240, 320);
		assertEquals(MainMenuScreen.Phase.CINEMATIC, menu().getPhase());
		assertTrue(prefs().getBoolean("CINEMATIC_INTRO", false));
		assertTrue(platform.calls.contains("Navigation/Start"));

		readJournalUntil(MainMenuScreen.Phase.MAIN_MENU);
		assertTrue(game.screens().getBackdrop().hasActor(menu().logo));

		tap(-160, 220);
		assertEquals(MainMenuScreen.Phase.SETTINGS, menu().getPhase());
		tap(0, 530);
		assertFalse(SettingsManager.getInstance().getSoundOn());
		assertFalse(prefs().getBoolean("SETTINGS_SOUND", true));

		tap(-184, 744);
		until("back should lead to the menu", 3, () -> menu().getPhase() == MainMenuScreen.Phase.MAIN_MENU);
	}

	@Test
	public void thePremiumButtonAsksTheStoreAndAnUnpaidAnswerLeadsBackToTheMenu() {
		startAtMenu(6);
		tap(375, 210);
		assertTrue(platform.calls.contains("Navigation/OnPremium"));
		harness.play(0.5f);
		assertEquals(MainMenuScreen.Phase.MAIN_MENU, menu().getPhase());
		assertFalse(PremiumManager.getInstance().isPremium());
		assertFalse(platform.adsDisabled);
	}
}
