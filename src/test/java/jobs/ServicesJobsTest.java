/*
 * Drives the launched game through its settings, premium, social buttons, achievements, sound and
 * vibration. It checks the results in SharedPreferences, in Robolectric's captured logs and
 * started intents, and in the shadows of Android's SoundPool and Vibrator. openWorld goes from the
 * menu to a level grid, swiping once per world after the first. A fresh launch on the same
 * preferences checks that the settings persist.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.GameDriver.read;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.KeyEvent;
import app.game.cats.RocketActor;
import app.game.state.GameState;
import app.screen.MainMenuScreen;
import app.screen.MainMenuScreen.Phase;
import app.screen.ScreenManager.ScreenState;
import com.badlogic.gdx.Gdx;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import playservices.BillingPurchaseManager;
import start.GameDriver;

/** Jobs 10, 12, 16 and 17: settings, premium, social and achievements, sound and vibration, from AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
	private static Phase menu (GameDriver game) {
		return game.screens().getMainMenu().getPhase();
	}

	/**
	 * True if any entry captured under the tag has a message starting with the given text.
	 */
	private static boolean logged (String tag, String start) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
	}

	/** Sounds played so far, as Android's SoundPool (under libGDX's Sound) was asked to play them. */
	private static int soundsPlayed () {
		// Reads the private soundPool field of libGDX's Android audio, then the private
		// playedSounds list of its Robolectric shadow; that list's size counts the play calls.
		Object pool = read(Gdx.audio.getClass(), "soundPool", Gdx.audio);
		return ((List<?>)read(Shadow.extract(pool).getClass(), "playedSounds", Shadow.extract(pool))).size();
	}

	private static long vibrated (GameDriver game) {
		// The milliseconds that Robolectric's vibrator shadow recorded for the last vibration; it
		// reads 0 once ShadowVibrator.reset has run and nothing has vibrated since.
		return shadowOf((Vibrator)game.harness.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/** From the main menu through the logo to the world select, swiped on by the given number of worlds, into a level grid. */
	private static void openWorld (GameDriver game, int swipes) {
		// Taps the logo, then waits up to 10 s for the world select.
		game.tapStage(240, 400).until("the worlds", 10, () -> menu(game) == Phase.LEVEL_SELECT);
		for (int swipe = 0; swipe < swipes; swipe++)
			game.harness.touchDown(540, 500).touchDrag(390, 500).touchDrag(240, 500).touchUp(240, 500).play(1);
		game.tapStage(223, 400).harness.play(0.5f);
		assertEquals(ScreenState.LEVEL_SELECT, game.screens().getState());
	}

	@Test
	public void settingsPersistAcrossARestartCloudSaveSignsInAndOutAndPremiumRestores () {
		GameDriver game = GameDriver.launchAtMenu();
		// (-160, 220) is the settings button.
		game.tapStage(-160, 220);
		assertEquals(Phase.SETTINGS, menu(game));
		// describe lists the visible labels in quotes, so the check reads the text shown on
		// screen.
		assertTrue(game.describe().contains("'Sounds on'"));
		// The three toggles sit at y = 530, 430 and 330.
		game.tapStage(0, 530).tapStage(0, 430).tapStage(0, 330);
		String page = game.describe();
		assertTrue(page, page.contains("'Sounds off'") && page.contains("'Vibrations off'") && page.contains("'Tutorial off'"));
		SharedPreferences saved = GameDriver.prefs();
		// The default true means a missing key also fails the check, so each setting must have
		// been written as false.
		assertFalse(saved.getBoolean("SETTINGS_SOUND", true) || saved.getBoolean("SETTINGS_VIBRATE", true) || saved.getBoolean("SETTINGS_TUTO", true));

		// Online save: a tap signs in to the games stand-in, a second one signs out.
		assertFalse(logged("GPGS", "logIn"));
		// The online-save row at y = 230 switches between sign-in and sign-out on each tap, as the
		// GPGS log shows.
		game.tapStage(0, 230);
		assertTrue(logged("GPGS", "logIn"));
		assertTrue(game.describe().contains("'Online save on'"));
		game.tapStage(0, 230);
		assertTrue(logged("GPGS", "logOff"));
		assertTrue(game.describe().contains("'Online save off'"));

		// The premium row restores the purchases: the store finds none, and the game goes back to the menu.
		game.tapStage(0, 630);
		assertEquals(Phase.MAIN_MENU, menu(game));
		assertFalse(GameDriver.prefs().getBoolean("initialized", true));
		game.harness.finish();

		// A fresh launch on the same preferences must show the three settings still off.
		GameDriver again = GameDriver.launchAtMenu();
		again.tapStage(-160, 220);
		page = again.describe();
		assertTrue(page, page.contains("'Sounds off'") && page.contains("'Vibrations off'") && page.contains("'Tutorial off'"));
	}

	@Test
	public void premiumUnpaidKeepsLevelsLockedAndOwnedOpensThemAndStopsAds () {
		SharedPreferences.Editor progress = GameDriver.prefs().edit();
		for (int level = 0; level < 40; level++)
			progress.putInt("STARS_0_" + level, 2).putInt("STARS_1_" + level, level < 30 ? 2 : 0).putInt("STARS_2_" + level, level < 18 ? 2 : 0);
		progress.commit();
		GameDriver game = GameDriver.launchAtMenu();

		// From the menu: the store answers unpaid and the game comes back to the menu.
		game.tapStage(375, 210);
		assertEquals(Phase.MAIN_MENU, menu(game));
		assertTrue(game.describe().contains("PremiumPopup"));
		assertFalse(game.harness.activity.isAdsDisabled());

		// The third world's level grid: its level 19 stays locked; its premium popup goes to the store.
		openWorld(game, 2);
		// (-137, 620) is the grid's first place on a page; here it holds index 18, which stays
		// locked, so the grid remains.
		game.tapStage(-137, 620);
		assertEquals(ScreenState.LEVEL_SELECT, game.screens().getState());
		((BillingPurchaseManager)read(GameState.class, "assets", game.game())).own("callofkitty_premium");
		game.tapStage(375, 420);
		game.until("the menu", 1, () -> menu(game) == Phase.MAIN_MENU);
		assertTrue(game.harness.activity.isAdsDisabled());
		// Owning premium stores initialized true, stops ads and removes the premium popup.
		assertTrue(GameDriver.prefs().getBoolean("initialized", false));
		assertFalse(game.describe().contains("PremiumPopup"));

		openWorld(game, 0);
		// With no swipe, the same tap now starts index 18, because the gate is gone.
		game.tapStage(-137, 620);
		assertEquals(ScreenState.PLAYING, game.screens().getState());
		assertEquals(18, game.screens().getLevelIndex());
	}

	@Test
	public void facebookAndTwitterOpenTheirPagesAndAchievementsWaitForASignIn () {
		// 25 levels done open the second world.
		SharedPreferences.Editor progress = GameDriver.prefs().edit();
		// Twenty-five levels of world 0 done open the second world.
		for (int level = 0; level < 25; level++)
			progress.putInt("STARS_0_" + level, 2);
		progress.commit();
		GameDriver game = GameDriver.launchAtMenu();
		// No achievements button while the games client is not signed in.
		assertFalse(game.describe().contains("AchievementsButton"));
		game.tapStage(670, 755);
		Intent page = shadowOf(game.harness.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString(), page.getDataString().startsWith("fb://page/"));
		game.tapStage(585, 755);
		assertTrue(shadowOf(game.harness.activity).getNextStartedActivity().getDataString().startsWith("twitter://"));

		// Held on the grille over 3 s, the rocket earns an achievement; the games client, not signed in, hears of none.
		game.harness.touchDown(480, 400).play(3.5f);
		// Reads the private cursor of the main menu and then its private achievementSent flag.
		assertTrue((Boolean)read(RocketActor.class, "achievementSent", read(MainMenuScreen.class, "cursor", game.screens().getMainMenu())));
		assertTrue(logged("GPGS", "resumeSession"));
		// The session is resumed, but no unlock or increment is logged while signed out.
		assertFalse(logged("GPGS", "unlockAchievement") || logged("GPGS", "incrementAchievement"));

		// Signed in from the settings, the menu shows the achievements button, and the second world's first level
		// unlocks its achievement.
		game.harness.touchUp(900, 600).play(1);
		// Opens settings, signs in at y = 230, then taps (-184, 744) to go back to the menu.
		game.tapStage(-160, 220).tapStage(0, 230).tapStage(-184, 744);
		game.until("the main menu", 3, () -> menu(game) == Phase.MAIN_MENU);
		assertTrue(game.describe().contains("AchievementsButton"));
		// (-160, 315) is the achievements button once signed in.
		game.tapStage(-160, 315);
		assertTrue(logged("GPGS", "showAchievements"));
		openWorld(game, 1);
		// The first tile of the second world's grid unlocks its achievement, as the log shows.
		game.tapStage(-137, 620);
		assertTrue(logged("GPGS", "unlockAchievement WELCOMETOTHEJUNGLE"));
	}

	@Test
	public void soundsAndVibrationsFollowTheSettingsChangedInThePausePopup () {
		// Tutorials are turned off so no dialogue takes the tap on the level.
		GameDriver.prefs().edit().putBoolean("SETTINGS_TUTO", false).commit();
		GameDriver game = GameDriver.launchAtMenu();
		openWorld(game, 0);
		// (-137, 620) starts index 0; the extra 1.1 s lets the level become playable.
		game.tapStage(-137, 620).until("the level", 5, () -> "PLAYING".equals(String.valueOf(game.screens().getPlayScreen().getState())));
		game.harness.play(1.1f);
		int sounds = soundsPlayed();
		game.tapStage(240, 455);
		assertTrue(soundsPlayed() > sounds);
		// One piece removal plays at least one sound and vibrates for 10 ms.
		assertEquals(10, vibrated(game));

		// Pause; the popup's settings ribbon opens the sound and vibration toggles; both go off.
		game.harness.key(KeyEvent.KEYCODE_BACK).play(2);
		// Opens the settings ribbon at (-160, 220), then taps the sound toggle and the vibration
		// toggle.
		game.tapStage(-160, 220).tapStage(-10, 220).tapStage(-80, 220);
		assertFalse(GameDriver.prefs().getBoolean("SETTINGS_SOUND", true) || GameDriver.prefs().getBoolean("SETTINGS_VIBRATE", true));
		game.harness.key(KeyEvent.KEYCODE_BACK).play(2);
		// Clears the vibration record so that the 0 checked below comes from this tap alone.
		ShadowVibrator.reset();
		sounds = soundsPlayed();
		int pieces = game.screens().getLevel().getRopes().size;
		game.tapStage(240, 272).harness.play(1);
		// One piece fewer proves the tap worked, so the silence and the 0 ms come from the
		// settings and not from a missed tap.
		assertEquals(pieces - 1, game.screens().getLevel().getRopes().size);
		assertEquals(sounds, soundsPlayed());
		assertEquals(0, vibrated(game));
	}
}
