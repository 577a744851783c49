package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actors.SpriteActor;
import app.game.cats.PhysicsSprite;
import app.game.cats.PlancheCat;
import app.screen.LevelScreen.LevelState;
import app.ui.GamePopup.PopupState;
import harness.GdxHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import playservices.BillingPurchaseManager;

/** Playing a level as the game runs it: from the level grid into a level, taps on its pieces, the settle, win and lose, the popup. */
@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {
	private final GameFixture.Platform platform = new GameFixture.Platform();
	private GdxHarness<?> gdx;
	private ScreenManager world;
	private LevelScreen screen;

	@Before
	public void startGame () {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameFixture.Game game = new GameFixture.Game(platform, new BillingPurchaseManager());
		gdx = GameFixture.startGame(game);
		world = game.screens();
		gdx.tap(480, 320).play(0.5f);
		SettingsManager.getInstance().setTutorialOn(false);
		screen = world.getPlayScreen();
	}

	/** As the world select opens a world's level grid. */
	private void openGrid (int world) {
		this.world.getLevelSelect().setSelectedIndex(world);
		this.world.setState(ScreenManager.ScreenState.LEVEL_SELECT);
		this.world.getLevelSelect().show();
		gdx.play(0.5f);
	}

	/** Taps the grid's button of level n (0 to 17) of the first page. */
	private void tapLevelButton (int n) {
		tap(n % 6 * 150 - 137, 640 - n / 6 * 150 - 20);
	}

	/** A tap at a point of the stage (y up), as the finger touches the screen. */
	private void tap (float x, float y) {
		gdx.tap(GameFixture.screenX(x), GameFixture.screenY(y));
	}

	private void playUntil (LevelState state, float seconds) {
		for (float t = 0; t < seconds && screen.getState() != state; t += 1 / 60f)
			gdx.frame(1 / 60f);
		assertSame(state, screen.getState());
	}

	/** Opens level n of world 0 from the grid and waits until it can be played. */
	private void playLevel (int n) {
		openGrid(0);
		tapLevelButton(n);
		assertSame(ScreenManager.ScreenState.PLAYING, world.getState());
		assertEquals(n, world.getCoins());
		playUntil(LevelState.PLAYING, 5);
		gdx.play(1.1f);
	}

	private PhysicsSprite ropeAt (float x, float y) {
		for (PhysicsSprite rope : world.getOverlay().getRopes())
			if (Math.abs(rope.getX() - x) < 10 && Math.abs(rope.getY() - y) < 10) return rope;
		return null;
	}

	/** Taps a button of the popup, at its offset from the popup's centre, once the popup has come in. */
	private void tapPopup (float dx) {
		gdx.play(2.5f);
		tap(screen.overlay.getX() + screen.overlay.getWidth() / 2 + dx, screen.overlay.getY() + screen.overlay.getHeight() / 2 - 65);
	}

	private void tapDoor (SpriteActor door) {
		tap(door.getX() + door.getWidth() / 2, door.getY() + door.getHeight() / 2);
	}

	@Test
	public void aTapRemovesTheGreyPieceUnderTheFingerAndNothingElse () {
		playLevel(0);
		int ropes = world.getOverlay().getRopes().size;
		int planks = world.getOverlay().getPlanks().size;
		PhysicsSprite cube = ropeAt(150, 211);
		// A dark plank stays.
		tap(240, 394);
		gdx.play(1.1f);
		assertEquals(ropes, world.getOverlay().getRopes().size);
		assertEquals(planks, world.getOverlay().getPlanks().size);
		// Empty space picks nothing.
		tap(600, 600);
		gdx.play(1.1f);
		assertEquals(ropes, world.getOverlay().getRopes().size);
		tap(cube.getX(), cube.getY());
		assertEquals(ropes - 1, world.getOverlay().getRopes().size);
		assertFalse(world.getOverlay().getRopes().contains(cube, true));
		// Within a second of it, another tap explodes nothing.
		PhysicsSprite other = ropeAt(330, 211);
		tap(other.getX(), other.getY());
		assertTrue(world.getOverlay().getRopes().contains(other, true));
		gdx.play(1.1f);
		tap(other.getX(), other.getY());
		assertFalse(world.getOverlay().getRopes().contains(other, true));
	}

	@Test
	public void clearingEveryGreyPieceWinsAfterTheSettleAndNextPlaysTheUnlockedNextLevel () {
		playLevel(0);
		assertEquals(0, PlayerProfile.getInstance().getStars(0, 1));
		for (float[] at : new float[][] {{240, 455}, {240, 272}, {150, 211}, {330, 211}}) {
			PhysicsSprite rope = ropeAt(at[0], at[1]);
			tap(rope.getX(), rope.getY());
			gdx.play(1.1f);
		}
		assertEquals(0, world.getOverlay().getRopes().size);
		assertSame(LevelState.WAIT_CHECK, screen.getState());
		gdx.play(2.5f);
		assertSame(LevelState.WAIT_CHECK, screen.getState());
		playUntil(LevelState.WIN, 2);
		assertSame(PopupState.CLEAR, screen.overlay.getState());
		assertEquals(2, PlayerProfile.getInstance().getStars(0, 0));
		assertEquals(1, PlayerProfile.getInstance().getStars(0, 1));
		tapPopup(130);
		playUntil(LevelState.PLAYING, 5);
		assertEquals(0, world.getLevelNumber());
		assertEquals(1, world.getCoins());
		assertEquals(3, world.getOverlay().getRopes().size);
	}

	@Test
	public void aCatOnTheGroundLosesAndResetReplaysTheLevel () {
		playLevel(0);
		PlancheCat cat = world.getOverlay().getZombies().get(0);
		cat.getBody().setTransform(6, 2.2f, 0);
		playUntil(LevelState.WAIT_LOSE, 1);
		playUntil(LevelState.LOSE, 5);
		assertEquals(0, world.getOverlay().getZombies().size);
		assertSame(PopupState.FAIL, screen.overlay.getState());
		tapPopup(60);
		playUntil(LevelState.PLAYING, 5);
		assertEquals(0, world.getCoins());
		assertEquals(4, world.getOverlay().getRopes().size);
		assertEquals(1, world.getOverlay().getZombies().size);
		assertEquals(2, screen.attemptCount);
		// The first ten levels of the first world never count towards an ad.
		assertFalse(platform.calls.contains("load ad"));
	}

	@Test
	public void pauseMenuLeadsToTheGridWhereOnlyLevelsAfterADoneOneStart () {
		PlayerProfile.getInstance().setStars(0, 0, 2);
		playLevel(0);
		tapDoor(screen.leftDoor);
		assertSame(LevelState.PAUSE, screen.getState());
		assertSame(PopupState.PAUSE, screen.overlay.getState());
		tapPopup(-130);
		assertSame(ScreenManager.ScreenState.LEVEL_SELECT, world.getState());
		gdx.play(0.5f);
		tapLevelButton(2);
		assertSame(ScreenManager.ScreenState.LEVEL_SELECT, world.getState());
		tapLevelButton(1);
		assertSame(ScreenManager.ScreenState.PLAYING, world.getState());
		assertEquals(1, world.getCoins());
	}

	@Test
	public void restartsPrepareAnAdOnTheSixthCountAndShowItOnTheSeventh () {
		for (int level = 0; level < 10; level++)
			PlayerProfile.getInstance().setStars(0, level, 2);
		// Loads from the grid are not counted; the counter starts at 4.
		playLevel(10);
		gdx.play(1.5f);
		tapDoor(screen.rightDoor);
		playUntil(LevelState.PLAYING, 5);
		assertFalse(platform.calls.contains("load ad"));
		gdx.play(1.5f);
		tapDoor(screen.rightDoor);
		playUntil(LevelState.PLAYING, 5);
		assertTrue(platform.calls.contains("load ad"));
		assertFalse(platform.calls.contains("show ad"));
		gdx.play(1.5f);
		tapDoor(screen.rightDoor);
		// The load that shows the ad returns at once; the next frame loads the level.
		playUntil(LevelState.PLAYING, 5);
		assertEquals(platform.calls.indexOf("show ad"), platform.calls.lastIndexOf("show ad"));
		assertTrue(platform.calls.indexOf("show ad") > platform.calls.indexOf("load ad"));
		assertEquals(1, screen.adCounter);
		assertEquals(10, world.getCoins());
	}
}
