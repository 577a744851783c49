/*
 * Plays the whole Android game under Robolectric through GameDriver, the way a player would. Star
 * counts and the tutorial flag are written to the game's SharedPreferences before launch. Taps in
 * stage coordinates, drags, back-key presses and simulated seconds then lead from the main menu
 * into a world's level grid and a level. Helpers find actors by type on the backdrop's layers and
 * tap their centres. The tests then read the play screen's state name, the level's piece lists,
 * the saved preferences and the "Ads" log to check grid locks, winning and losing, pausing,
 * tutorials and ad counting.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static start.GameDriver.read;

import actors.Actor;
import actors.LayerManager.Layer;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.game.cats.SceneTransition;
import app.game.state.GameState;
import app.screen.DialogueManager;
import app.screen.LevelScreen;
import app.screen.MainMenuScreen.Phase;
import app.screen.PlayerProfile;
import app.screen.ScreenManager.ScreenState;
import app.ui.GamePopup;
import app.ui.GamePopup.PopupState;
import app.ui.LevelButton;
import app.ui.PauseButton;
import app.ui.PremiumPopup;
import app.ui.SlidingResetButton;
import com.badlogic.gdx.utils.Array;
import com.weltelio.defuseordie.AndroidLauncher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import playservices.BillingPurchaseManager;
import start.GameDriver;

/** Jobs 5 to 9 and 14 of the play side, each from AndroidLauncher by a player's taps, keys and frames. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
	/**
	 * Each test sets this from GameDriver.launchAtMenu or launch before calling any helper, and
	 * every helper reads it.
	 */
	private GameDriver game;

	/** Saves levels from..to-1 of the world as done (2 stars), as earlier play would have. */
	private static void done (int world, int from, int to) {
		// Uses one editor and a single commit for the whole range, so all counts are stored before
		// the test launches the game. With from == to nothing is written. For example, done(2, 0,
		// 18) writes STARS_2_0 to STARS_2_17.
		SharedPreferences.Editor prefs = GameDriver.prefs().edit();
		for (int level = from; level < to; level++)
			prefs.putInt("STARS_" + world + "_" + level, 2);
		prefs.commit();
	}

	/**
	 * Tests that tap pieces right after the level opens call this with false before launch, so no
	 * tutorial dialogue opens over the level.
	 */
	private static void tutorials (boolean on) {
		GameDriver.prefs().edit().putBoolean("SETTINGS_TUTO", on).commit();
	}

	/** From the main menu: the logo's fall to the world select, then a tap on the world it shows. */
	private void openWorld () {
		// This first tap starts the logo's fall. until then polls for up to 10 simulated seconds
		// for the world-select phase and fails the test if it never comes.
		game.tapStage(240, 400);
		game.until("the world select", 10, () -> game.screens().getMainMenu().getPhase() == Phase.LEVEL_SELECT);
		// The 1.5 s lets the world select settle before the world is tapped; the tap must switch
		// to the level grid at once, as the next line checks.
		game.harness.play(1.5f);
		game.tapStage(223, 400);
		assertSame(ScreenState.LEVEL_SELECT, game.screens().getState());
		// Gives the grid half a second to come in before any tile is tapped.
		game.harness.play(0.5f);
	}

	/** Taps level n's tile on the grid page that shows it. */
	private void tapTile (int n) {
		// Six tiles per row, 150 apart, and three rows per page, so n % 18 picks the place on
		// whatever page is showing; this never changes the page. Worked examples: n = 19 gives x =
		// 1 * 150 - 137 = 13 and y = 640 - 0 * 150 - 20 = 620; n = 17 gives x = 613 and y = 320; n
		// = 0 and n = 18 both give (-137, 620).
		game.tapStage(n % 6 * 150 - 137, 640 - n % 18 / 6 * 150 - 20);
	}

	/** Taps level n's tile and waits until the level can be played (its first second passed). */
	private void playLevel (int n) {
		tapTile(n);
		// Checked right after the tap, so the tap must switch screens within the same call.
		assertSame(ScreenState.PLAYING, game.screens().getState());
		assertEquals(n, game.screens().getLevelIndex());
		waitToPlay();
	}

	/** Waits until the level opens and its doors are out. */
	private void waitToPlay () {
		// Fails if the play screen does not reach PLAYING within 5 simulated seconds.
		waitFor("PLAYING", 5);
		game.harness.play(1.1f);
	}

	private String state () {
		// String.valueOf turns a missing state into "null" instead of throwing, so a comparison
		// with a state name simply fails.
		return String.valueOf(game.screens().getPlayScreen().getState());
	}

	private void waitFor (String state, float seconds) {
		// The lambda is polled by until, so the state is read afresh each time it is checked.
		game.until(state, seconds, () -> state.equals(state()));
	}

	private <T> List<T> shown (Layer layer, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Keeps matching actors in layer order, so get(0) in the callers means the first one added
		// to the layer.
		for (Object actor : game.screens().getBackdrop().getLayer(layer))
			if (type.isInstance(actor)) found.add(type.cast(actor));
		return found;
	}

	private GamePopup popup () {
		List<GamePopup> popups = shown(Layer.UI, GamePopup.class);
		// Returns null when no popup is up, so callers that use the result straight away fail with
		// an exception in that case.
		return popups.isEmpty() ? null : popups.get(0);
	}

	/** Taps a popup button, at its offset from the popup's centre, once the popup has come in. */
	private void tapPopup (float dx, float dy) {
		// Waits 2.5 s for the popup to finish coming in, then reads its bounds, so the tap lands
		// where it ended up. The offsets the tests use: (130, -65) for next or resume, (60, -65)
		// for retry, (0, -65) for reset and (-130, -65) for menu.
		game.harness.play(2.5f);
		GamePopup popup = popup();
		game.tapStage(popup.getX() + popup.getWidth() / 2 + dx, popup.getY() + popup.getHeight() / 2 + dy);
	}

	private void tap (Actor actor) {
		game.tapStage(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
	}

	private void restart () {
		// The first SlidingResetButton on the UI layer is the right door; after tapping it the
		// helper waits until the reloaded level can be played.
		tap(shown(Layer.UI, SlidingResetButton.class).get(0));
		waitToPlay();
	}

	private PhysicsSprite pieceAt (float x, float y) {
		// Searches only the level's grey pieces (getRopes) for the first one within 10 units of
		// (x, y) on both axes, and throws an AssertionError naming the point if none is there.
		for (PhysicsSprite piece : game.screens().getLevel().getRopes())
			if (Math.abs(piece.getX() - x) < 10 && Math.abs(piece.getY() - y) < 10) return piece;
		throw new AssertionError("no piece at " + x + ", " + y);
	}

	private void tapPiece (float x, float y) {
		PhysicsSprite piece = pieceAt(x, y);
		// Taps the piece's own x and y without adding half its size, which is the same point
		// pieceAt matched on.
		game.tapStage(piece.getX(), piece.getY());
	}

	/** Level 1 (01-02): takes away the cat's pillar, then the cube it rests on at the left. */
	private void dropTheCat () {
		tapPiece(35, 362);
		// Within a second of one removal a second tap removes nothing, so the 1.1 s wait lets the
		// tap on the cube take effect.
		game.harness.play(1.1f);
		tapPiece(5, 211);
	}

	private static int adLogs (String what) {
		// Counts every "Ads" log entry with the given prefix since the logs were last cleared, not
		// just the entries from the current level.
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			if (item.msg.startsWith(what)) n++;
		return n;
	}

	@Test
	public void levelGridShowsLockedOpenAndDoneTilesAndStartsALevelBehindThePremiumGate () {
		// 88 kitties found open the Spaceship (world 2), where the world select lands; its first 18 levels are done.
		done(0, 0, 40);
		// 40 + 30 + 18 = 88 levels are done in all.
		done(1, 0, 30);
		done(2, 0, 18);
		// Launches only after the preferences are written, so the profile loads these star counts.
		game = GameDriver.launchAtMenu();
		openWorld();
		List<LevelButton> tiles = shown(Layer.NORMAL, LevelButton.class);
		// Level 17 is done, 18 is open but not done, and 19 is the one flagged by isSelected.
		assertEquals(40, tiles.size());
		assertFalse(tiles.get(17).isSelected());
		assertTrue((Boolean)read(LevelButton.class, "done", tiles.get(17)));
		assertFalse(tiles.get(18).isSelected());
		assertFalse((Boolean)read(LevelButton.class, "done", tiles.get(18)));
		assertTrue(tiles.get(19).isSelected());
		// Unpaid, world 2 from level 19 on is behind the premium offers: its open level does not start.
		assertEquals(2, shown(Layer.UI, PremiumPopup.class).size());
		// Neither tap starts a level: 19 is locked and 18 is behind the premium gate, so the
		// screen stays LEVEL_SELECT.
		tapTile(19);
		tapTile(18);
		assertSame(ScreenState.LEVEL_SELECT, game.screens().getState());
		// A swipe back to the first page, where a done level starts again.
		game.harness.touchDown(240, 400).touchDrag(400, 400).touchDrag(600, 400).touchUp(600, 400).play(1);
		playLevel(17);
		// Starting level 17 from this grid keeps the world at 2.
		assertEquals(2, game.screens().getWorld());
	}

	@Test
	public void tapsRemoveGreyPiecesAndClearingThemWinsSavesTheStarsAndOpensTheNextLevel () {
		// SETTINGS_TUTO is written before launch so no dialogue opens over level 0.
		tutorials(false);
		game = GameDriver.launchAtMenu();
		openWorld();
		playLevel(0);
		// This is the level's live Array, so its size drops as pieces are removed without fetching
		// it again.
		Array<PhysicsSprite> pieces = game.screens().getLevel().getRopes();
		PlancheCat cat = game.screens().getLevel().getZombies().get(0);
		// A dark plank stays, and empty space picks nothing.
		game.tapStage(240, 394).harness.play(1.1f);
		game.tapStage(600, 600).harness.play(1.1f);
		assertEquals(4, pieces.size);
		assertEquals(2, game.screens().getLevel().getPlanks().size);
		// The cube under the cat goes; within a second of it, another tap explodes nothing.
		float catY = cat.getY();
		// The second tap comes within a second of the first, so the count stays at 3.
		tapPiece(240, 455);
		assertEquals(3, pieces.size);
		tapPiece(240, 272);
		assertEquals(3, pieces.size);
		game.harness.play(1.1f);
		assertTrue("the cat falls onto the plank", cat.getY() < catY - 30);
		for (float[] at : new float[][] {{240, 272}, {150, 211}, {330, 211}}) {
			tapPiece(at[0], at[1]);
			game.harness.play(1.1f);
		}
		assertEquals(0, pieces.size);
		// The cats are safe once the pieces have settled for four seconds.
		assertEquals("WAIT_CHECK", state());
		game.harness.play(2.5f);
		assertEquals("WAIT_CHECK", state());
		waitFor("WIN", 2);
		assertSame(PopupState.CLEAR, popup().getState());
		// The cleared level is saved with 2 stars, and the next level shows 1.
		assertEquals(2, PlayerProfile.getInstance().getStars(0, 0));
		assertEquals(1, PlayerProfile.getInstance().getStars(0, 1));
		assertEquals(2, GameDriver.prefs().getInt("STARS_0_0", 0));
		// Next plays the level it opened.
		tapPopup(130, -65);
		waitFor("PLAYING", 5);
		assertEquals(1, game.screens().getLevelIndex());
		// The level that Next opened has three grey pieces.
		assertEquals(3, game.screens().getLevel().getRopes().size);
	}

	@Test
	public void aCatOnTheGroundExplodesAndTheFailPopupRetriesUntilTheSeventhAttemptOffersTheSkip () {
		// Marking level 0 done makes level 1's tile open.
		done(0, 0, 1);
		tutorials(false);
		game = GameDriver.launchAtMenu();
		openWorld();
		playLevel(1);
		// Without its pillar and the cube on its left the cat rolls to the ground and explodes.
		dropTheCat();
		// Polls for WAIT_LOSE within 3 s, then for LOSE within 5 s more.
		waitFor("WAIT_LOSE", 3);
		waitFor("LOSE", 5);
		// The cat that exploded is gone from the list.
		assertEquals(0, game.screens().getLevel().getZombies().size);
		assertSame(PopupState.FAIL, popup().getState());
		// Retry, then the right door: the seventh attempt offers to skip the level.
		tapPopup(60, -65);
		waitToPlay();
		assertEquals(1, game.screens().getLevel().getZombies().size);
		assertEquals(3, game.screens().getLevel().getRopes().size);
		// The first play counts as attempt 1 and Retry as attempt 2, so this loop makes attempts 3
		// to 7. The dialogue must still be closed before each restart and open only after the
		// seventh.
		for (int attempt = 3; attempt <= 7; attempt++) {
			assertFalse(DialogueManager.getInstance().isOpen());
			restart();
		}
		assertTrue(DialogueManager.getInstance().isOpen());
		// Tapping the dialogue closes it and stores SKIP_LEVEL.
		game.tapStage(240, 600);
		assertFalse(DialogueManager.getInstance().isOpen());
		assertTrue(GameDriver.prefs().getBoolean("SKIP_LEVEL", false));
		// The first ten levels of the first world never count towards an ad.
		assertEquals(0, adLogs("load interstitial"));
		// The fail popup's skip, at its place on the screen, plays the next level.
		dropTheCat();
		waitFor("LOSE", 8);
		game.harness.play(2.5f);
		// This tap goes through the harness in screen coordinates rather than tapStage's stage
		// coordinates, and waits 2.5 s first so the popup is in place.
		game.harness.tap(900, 540);
		waitFor("PLAYING", 5);
		assertEquals(2, game.screens().getLevelIndex());
	}

	@Test
	public void theLeftDoorAndTheBackKeyPauseAndThePopupResumesResetsAndLeadsToTheGrid () {
		tutorials(false);
		game = GameDriver.launchAtMenu();
		openWorld();
		playLevel(0);
		// Paused, the cat does not fall from its missing cube; resumed, it does.
		tapPiece(240, 455);
		tap(shown(Layer.UI, PauseButton.class).get(0));
		assertEquals("PAUSE", state());
		assertSame(PopupState.PAUSE, popup().getState());
		PlancheCat cat = game.screens().getLevel().getZombies().get(0);
		float catY = cat.getY();
		game.harness.play(1);
		// After a second paused, the cat's y has moved less than 0.01.
		assertEquals(catY, cat.getY(), 0.01);
		tapPopup(130, -65);
		assertEquals("PLAYING", state());
		game.harness.play(2);
		// Once resumed, two seconds are enough for the cat to drop more than 30 units.
		assertTrue(cat.getY() < catY - 30);
		// The back key pauses and resumes, once the left door is back.
		game.harness.key(KeyEvent.KEYCODE_BACK);
		assertEquals("PAUSE", state());
		// The second back key only resumes after 2.5 s, once the left door is back.
		game.harness.play(2.5f).key(KeyEvent.KEYCODE_BACK);
		assertEquals("PLAYING", state());
		// Reset from the popup puts the level back; the transition opens from where its close left it.
		game.harness.play(2).key(KeyEvent.KEYCODE_BACK);
		// Two seconds after resuming, back pauses again, and (0, -65) taps Reset.
		tapPopup(0, -65);
		waitFor("WAIT_OPEN", 3);
		// Reads the screen's private fadeTransition field by reflection so its position can be
		// checked.
		SceneTransition transition = (SceneTransition)read(LevelScreen.class, "fadeTransition", game.screens().getPlayScreen());
		game.harness.frame(1 / 60f);
		// After one 1/60 s frame, the right edge must be below 240 + width / 2 + 200. For a width
		// of 480, for example, that bound is 680.
		assertTrue(transition.getX() + transition.getWidth() < 240 + transition.getWidth() / 2 + 200);
		waitToPlay();
		// Reset brings the level back to all four grey pieces.
		assertEquals(4, game.screens().getLevel().getRopes().size);
		// The right door restarts.
		tapPiece(240, 455);
		assertEquals(3, game.screens().getLevel().getRopes().size);
		restart();
		assertEquals(4, game.screens().getLevel().getRopes().size);
		// Menu leads to the level grid.
		tap(shown(Layer.UI, PauseButton.class).get(0));
		// (-130, -65) is Menu on the pause popup, which leads straight to the level grid.
		tapPopup(-130, -65);
		assertSame(ScreenState.LEVEL_SELECT, game.screens().getState());
	}

	@Test
	public void tutorialsShowOnceAndNoneWhenTurnedOff () {
		// SETTINGS_TUTO is not written here, so the game's default applies; the dialogue opening
		// below shows that tutorials are on.
		done(0, 0, 1);
		game = GameDriver.launchAtMenu();
		openWorld();
		tapTile(1);
		waitFor("PLAYING", 5);
		assertTrue(DialogueManager.getInstance().isOpen());
		game.harness.play(1.1f);
		// Two taps at the same spot are needed before the dialogue closes.
		game.tapStage(240, 600).tapStage(240, 600);
		assertFalse(DialogueManager.getInstance().isOpen());
		// Closing the dialogue stores this seen flag, which is why a restart opens no dialogue.
		assertTrue(GameDriver.prefs().getBoolean("TUTO_CANTALUS_BLACK", false));
		restart();
		assertFalse(DialogueManager.getInstance().isOpen());
		// The pause popup's tutorial ribbon turns them off: the first level's, not yet seen, stays away.
		tap(shown(Layer.UI, PauseButton.class).get(0));
		game.harness.play(2.5f);
		// Tapped 2.5 s after the pause, once the popup is in: this is the tutorial ribbon.
		game.tapStage(-160, 315);
		assertFalse(GameDriver.prefs().getBoolean("SETTINGS_TUTO", true));
		tapPopup(-130, -65);
		game.harness.play(0.5f);
		playLevel(0);
		assertFalse(DialogueManager.getInstance().isOpen());
		// Level 0's intro is not marked seen, so it stays away only because tutorials are off.
		assertFalse(GameDriver.prefs().getBoolean("TUTO_CANTALUS_INTRO", false));
	}

	@Test
	public void restartsPrepareAnAdOnTheSixthCountedLoadShowItOnTheSeventhAndNoneWithPremium () {
		// With levels 0 to 9 done, level 10 is open and is the first level outside the ten that
		// never count.
		done(0, 0, 10);
		tutorials(false);
		game = GameDriver.launchAtMenu();
		openWorld();
		// Loads from the grid are not counted; the counter starts at 4.
		playLevel(10);
		restart();
		assertEquals(0, adLogs("load interstitial"));
		restart();
		assertEquals(1, adLogs("load interstitial"));
		assertEquals(0, adLogs("show interstitial"));
		// The load that shows the ad returns at once; the next frame loads the level.
		restart();
		assertEquals(1, adLogs("show interstitial"));
		assertEquals(10, game.screens().getLevelIndex());
		game.harness.finish();

		// A player who owns premium: the store reports it at the launch's restore, and no ad is loaded or shown.
		ShadowLog.clear();
		// Uses launch rather than launchAtMenu so the purchase below is recorded before the title
		// screen's restore.
		game = GameDriver.launch();
		((BillingPurchaseManager)read(GameState.class, "assets", game.game())).own("callofkitty_premium");
		game.waitForTitle();
		game.tapStage(240, 320);
		game.until("the main menu", 3, () -> game.screens().getMainMenu().getPhase() == Phase.MAIN_MENU);
		assertTrue(((AndroidLauncher)game.harness.activity).isAdsDisabled());
		openWorld();
		playLevel(10);
		// Three restarts, the loads that would be 5 to 7; the variable only counts them.
		for (int load = 5; load <= 7; load++)
			restart();
		assertEquals(0, adLogs("load interstitial") + adLogs("show interstitial"));
	}
}
