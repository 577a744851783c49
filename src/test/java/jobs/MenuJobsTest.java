/*
 * Plays the menus of the whole game through GameDriver and the harness, using only taps, drags,
 * keys and frames. It then checks the main menu's phase, the screen state, the actor counts that
 * describe lists, and preferences. Coordinates given to tapStage are stage coordinates, and swipe
 * adds 240 to turn them into screen pixels. The tests cover the intro's pages, replaying it,
 * falling to the world select, going back, saving before exit, locked and open worlds, credits,
 * the rate prompt's choices, bonus mode and a world's ending.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import actors.LayerManager.Layer;
import actors.TextActor;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import app.game.cats.PhysicsSprite;
import app.game.cats.TitleFilledPanel;
import app.game.cats.TitlePanel;
import app.screen.DialogueManager;
import app.screen.MainMenuScreen.Phase;
import app.screen.PlayerProfile;
import app.screen.ScreenManager.ScreenState;
import app.ui.CinematicButton;
import app.ui.GamePopup;
import app.ui.TextButton;
import app.ui.YesButton;
import java.lang.reflect.Field;
import java.security.Permission;
import journal.JournalPage;
import levels.LevelSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import start.GameDriver;

/** Jobs 2, 3, 4, 11, 13 and 15 of the menus: from AndroidLauncher, by taps, keys and frames. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	private GameDriver game;

	private Phase phase () {
		return game.screens().getMainMenu().getPhase();
	}

	private void until (Phase phase, float seconds) {
		// Fails with the phase in its message if the menu has not reached it within the given
		// seconds.
		game.until("the menu's " + phase, seconds, () -> phase() == phase);
	}

	private boolean shows (Class<?> type) {
		// describe lists actors as "Type=count", so this matches any count of that type.
		return game.describe().contains(type.getSimpleName() + "=");
	}

	/** The rocket has flown in; the logo sends it falling, and the fall ends in the world select. */
	private void toWorlds () {
		// Two seconds let the rocket finish flying in before the tap. The fall may take up to 10
		// s, and a further second lets the world select settle.
		game.harness.play(2);
		game.tapStage(240, 400);
		until(Phase.LEVEL_SELECT, 10);
		game.harness.play(1);
	}

	/** A drag across the world select from stage x to stage x, at mid-height. */
	private void swipe (float fromX, float toX) {
		// Each harness touch runs a frame, so the drag moves in two steps through the midpoint.
		// For example, swipe(300, 0) goes from screen x 540 through 390 to 240.
		game.harness.touchDown(fromX + 240, 500).touchDrag((fromX + toX) / 2 + 240, 500).touchDrag(toX + 240, 500).touchUp(toX + 240, 500);
		game.harness.play(1);
	}

	@Test
	public void introTapsTurnLinesAndPagesToTheMenuAndItIsSeen () {
		game = GameDriver.launch();
		game.waitForTitle();
		game.tapStage(240, 320);
		assertEquals(Phase.CINEMATIC, phase());
		assertTrue(game.describe().contains("JournalPage=1"));
		// Next turns to the second page, then its second line, then ends.
		game.harness.play(2.5f);
		game.tapStage(665, 215);
		assertTrue(game.describe().contains("JournalPage=2"));
		game.harness.play(2.5f);
		game.tapStage(665, 215);
		assertEquals(Phase.CINEMATIC, phase());
		game.harness.play(2.5f);
		game.tapStage(665, 215);
		until(Phase.MAIN_MENU, 3);
		// Once the intro is over, no journal page remains and the menu shows the button that
		// replays it.
		assertFalse(shows(JournalPage.class));
		assertTrue(shows(CinematicButton.class));
		assertTrue(GameDriver.prefs().getBoolean("CINEMATIC_INTRO", false));
	}

	@Test
	public void menuStartReplaysTheIntroLogoFallsToTheWorldsBackSavesAndExits () throws Exception {
		game = GameDriver.launchAtMenu();
		// The replay button sits at stage (640, 220); a tap at (665, 744) ends the replay and
		// returns to the menu.
		game.tapStage(640, 220);
		assertEquals(Phase.CINEMATIC, phase());
		assertTrue(shows(JournalPage.class));
		game.harness.play(1);
		game.tapStage(665, 744);
		until(Phase.MAIN_MENU, 3);

		game.harness.play(2);
		// The logo tap starts the fall at once, and the fall ends in the world select. The tap at
		// (-184, 744) is the back control there.
		game.tapStage(240, 400);
		assertEquals(Phase.MAIN_MENU_FALLING, phase());
		until(Phase.LEVEL_SELECT, 10);
		game.tapStage(-184, 744);
		until(Phase.MAIN_MENU, 3);

		// A level won since the last save; the back key saves it before the process exits.
		PlayerProfile.getInstance().setStars(0, 0, 2);
		assertEquals(0, GameDriver.prefs().getInt("STARS_0_0", 0));
		int[] exit = {-1};
		// Swaps in a security manager that allows everything except exit. System.exit from the
		// back key then records its status and throws instead of ending the JVM, and the finally
		// block removes the manager again.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission (Permission perm) {
			}

			@Override
			public void checkExit (int status) {
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			game.harness.key(KeyEvent.KEYCODE_BACK);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// Exit status 0 together with the saved 2 shows that the save ran before the exit.
		assertEquals(0, exit[0]);
		assertEquals(2, GameDriver.prefs().getInt("STARS_0_0", 0));
	}

	@Test
	public void worldsSwipeALockedOneNarratesWhatIsMissingAnOpenOneShowsItsGridBackReturns () throws Exception {
		game = GameDriver.launchAtMenu();
		toWorlds();
		// Tapping the world in view opens its level grid of 40 buttons. The back key returns to
		// the main menu screen, still in its world select phase.
		game.tapStage(223, 400);
		assertEquals(ScreenState.LEVEL_SELECT, game.screens().getState());
		assertTrue(game.describe().contains("LevelButton=40"));
		game.harness.key(KeyEvent.KEYCODE_BACK);
		game.harness.play(1);
		assertEquals(ScreenState.MAIN_MENU, game.screens().getState());
		assertEquals(Phase.LEVEL_SELECT, phase());

		// Megacity, the second world, needs 25 kitties.
		swipe(300, 0);
		game.tapStage(223, 400);
		assertTrue(DialogueManager.getInstance().isOpen());
		assertTrue(narration(), narration().contains("25 more kitties to reach Megacity"));
		assertEquals(ScreenState.MAIN_MENU, game.screens().getState());

		// The back key during the narration goes straight to the MAIN_MENU phase, without waiting
		// for a frame.
		game.harness.key(KeyEvent.KEYCODE_BACK);
		assertEquals(Phase.MAIN_MENU, phase());
	}

	/** The line the dialogue box shows. */
	private String narration () throws ReflectiveOperationException {
		// Takes the first TextButton on the UI layer and reads its private label, then that
		// label's private text, by reflection. It returns an empty string when the layer has no
		// TextButton.
		for (Object actor : game.screens().getBackdrop().getLayer(Layer.UI))
			if (actor instanceof TextButton) {
				Field label = TextButton.class.getDeclaredField("label"), text = TextActor.class.getDeclaredField("text");
				label.setAccessible(true);
				text.setAccessible(true);
				return String.valueOf(text.get(label.get(actor)));
			}
		return "";
	}

	@Test
	public void creditsScrollAndBackReturns () {
		game = GameDriver.launchAtMenu();
		// The credits control sits at stage (640, 315).
		game.tapStage(640, 315);
		assertEquals(Phase.CREDITS, phase());
		TextActor first = null;
		// The first TextActor on the UI layer serves as a marker; after 1 s it has risen more than
		// 30 pixels, so the credits scroll upward.
		for (Object actor : game.screens().getBackdrop().getLayer(Layer.UI))
			if (actor instanceof TextActor && first == null) first = (TextActor)actor;
		assertTrue(game.describe().contains("TextActor 'A game by Weltelio'"));
		float y = first.getY();
		game.harness.play(1);
		assertTrue(first.getY() > y + 30);

		// The back control removes the credits text along with the phase change.
		game.tapStage(-184, 744);
		until(Phase.MAIN_MENU, 3);
		assertFalse(game.describe().contains("A game by Weltelio"));
	}

	@Test
	public void theRatePromptComesDueOnTheWayToTheWorldsLaterDelaysItNoStopsItYesOpensTheStore () {
		// The launch takes the counter from 1 to 0.
		GameDriver.prefs().edit().putInt("rateCounter", 1).commit();
		// The prompt appears on the way to the world select, after the logo tap.
		game = GameDriver.launchAtMenu();
		game.harness.play(2);
		game.tapStage(240, 400);
		until(Phase.RATE, 10);
		assertTrue(shows(YesButton.class));
		// The button at x 380 delays the prompt: the counter goes back to 6 and the fall continues
		// to the world select. Going back and down again shows no prompt.
		game.tapStage(380, 336);
		assertEquals(6, GameDriver.prefs().getInt("rateCounter", 0));
		until(Phase.LEVEL_SELECT, 3);
		game.harness.key(KeyEvent.KEYCODE_BACK);
		toWorlds();

		// Six launches later it is due again: No (x 240) stops it, Yes (x 100) also opens the store page.
		for (int x : new int[] {240, 100}) {
			// Each round forces the counter to 0 so that the prompt is due when the player next
			// goes to the world select.
			GameDriver.prefs().edit().putInt("rateCounter", 0).commit();
			game.harness.key(KeyEvent.KEYCODE_BACK);
			game.harness.play(2);
			game.tapStage(240, 400);
			until(Phase.RATE, 10);
			game.tapStage(x, 336);
			// Both answers set the counter to 1000. getNextStartedActivity takes the started
			// Activity off the queue, so Yes's store page and No's empty result are each checked
			// on their own.
			assertEquals(1000, GameDriver.prefs().getInt("rateCounter", 0));
			Intent store = Shadows.shadowOf(game.harness.activity).getNextStartedActivity();
			assertEquals(x == 100 ? "market://details?id=" + game.harness.activity.getPackageName() : null,
				store == null ? null : store.getDataString());
			until(Phase.LEVEL_SELECT, 3);
		}
	}

	@Test
	public void finishingAWorldQueuesItsEndingAndTheGrilleSwitchesTheBonusLevels () {
		// Every level of Cantalus but the first is done; tutorials are off.
		SharedPreferences.Editor saved = GameDriver.prefs().edit().putBoolean("SETTINGS_TUTO", false);
		for (int level = 1; level < 40; level++)
			saved.putInt("STARS_0_" + level, 2);
		saved.commit();
		game = GameDriver.launchAtMenu();

		// Held on the grille for five seconds, the rocket switches the bonus levels on, five more switch them off.
		game.harness.play(2);
		// A finger held on the grille at (480, 400): 5.2 s turn bonus mode on and flip the level
		// set. 5 s more turn it off and swap the TitlePanel for a TitleFilledPanel.
		game.harness.touchDown(480, 400);
		game.harness.play(5.2f);
		assertTrue(PlayerProfile.getInstance().isEasterMode());
		assertFalse(LevelSet.getInstance(game.screens()).isNormalSide());
		assertTrue(shows(TitlePanel.class));
		game.harness.play(5);
		assertFalse(PlayerProfile.getInstance().isEasterMode());
		assertTrue(shows(TitleFilledPanel.class));
		assertFalse(shows(TitlePanel.class));
		// Lifting the finger lets the fall go on to the world select.
		game.harness.touchUp(480, 400);
		until(Phase.LEVEL_SELECT, 10);
		game.harness.play(1);

		// Its first level, won: Next ends the world with its ending cinematic, which is marked seen.
		swipe(0, 300);
		// Opens the world, waits for the grid, then taps its first level at stage (-137, 620).
		game.tapStage(223, 400);
		game.harness.play(0.5f);
		game.tapStage(-137, 620);
		assertEquals(ScreenState.PLAYING, game.screens().getState());
		// String.valueOf lets the state be compared by its name.
		game.until("the level", 5, () -> "PLAYING".equals(String.valueOf(game.screens().getPlayScreen().getState())));
		game.harness.play(1.1f);
		// Up to six times, cuts the highest remaining rope by tapping its position and waits 1.1
		// s; the loop stops early when no ropes are left.
		for (int i = 0; i < 6 && game.screens().getLevel().getRopes().size > 0; i++) {
			PhysicsSprite rope = game.screens().getLevel().getRopes().first();
			for (PhysicsSprite higher : game.screens().getLevel().getRopes())
				if (higher.getY() > rope.getY()) rope = higher;
			game.tapStage(rope.getX(), rope.getY());
			game.harness.play(1.1f);
		}
		game.until("the win", 8, () -> "WIN".equals(String.valueOf(game.screens().getPlayScreen().getState())));
		game.harness.play(2.5f);
		GamePopup popup = null;
		for (Object actor : game.screens().getBackdrop().getLayer(Layer.UI))
			if (actor instanceof GamePopup) popup = (GamePopup)actor;
		// The popup's Next button is 130 pixels right of and 65 pixels below the popup's centre.
		game.tapStage(popup.getX() + popup.getWidth() / 2 + 130, popup.getY() + popup.getHeight() / 2 - 65);
		assertEquals(ScreenState.MAIN_MENU, game.screens().getState());
		assertEquals(Phase.CINEMATIC_END_LEVELSET, phase());
		// The ending is recorded as seen as soon as it starts.
		assertTrue(GameDriver.prefs().getBoolean("CINEMATIC_END_LEVELSET_CANTALUS", false));
		game.harness.play(1);
		// A tap at (665, 744) ends the ending cinematic and returns to the world select.
		game.tapStage(665, 744);
		until(Phase.LEVEL_SELECT, 3);
	}
}
