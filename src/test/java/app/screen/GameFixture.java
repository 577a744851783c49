/*
 * forgetSingletons clears each listed singleton's static instance field, so the next getInstance
 * call builds a new one. startServices calls it first, then starts a bare app and registers the
 * tween accessors. It gives ServiceLocator its strings, the platform bridge and a tween manager,
 * and blocks until GameAssets has loaded the game atlases. Game runs the real GameState with a
 * GamesClient engine and exposes its ScreenManager.
 */
package app.screen;

import actors.EntityFactory;
import actors.FontCache;
import actors.GameAssets;
import actors.SpriteActor;
import actors.TextActor;
import app.game.state.GameState;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import levels.LevelSet;
import loaders.TextActorAccessor;
import loaders.SpriteActorAccessor;
import org.robolectric.shadows.ShadowMediaPlayer;
import physics.Box2dManager;
import playservices.GamesClient;
import sound.SoundManager;

/**
 * Test helper: a running libGDX app with the singletons earlier tests left forgotten, either a bare
 * app with the game's services and assets set up the way GameState.create sets them up, or the
 * game itself.
 */
public final class GameFixture {
	private GameFixture() {
	}

	/** The platform bridge, recording what the game asks of it. */
	public static class Platform implements PlatformBridge {
		public final List<String> calls = new ArrayList<>();
		public boolean adsDisabled;

		@Override public void trackEvent(String category, String action, String label, long value) { calls.add(category + "/" + action); }
		@Override public void setPremium(boolean adsDisabled) { this.adsDisabled = adsDisabled; }
		@Override public void setBannerVisible(boolean show) { calls.add("banner " + show); }
		@Override public void openStore() { calls.add("store"); }
		@Override public void prepareAd() { calls.add("load ad"); }
		@Override public boolean showAd(boolean show) { calls.add("show ad"); return true; }
	}

	/** GameState as AndroidLauncher runs it, with the games and billing stand-ins. */
	public static class Game extends GameState {
		public Game(PlatformBridge platform, PurchaseManager store) {
			super(false, platform, store);
		}

		@Override
		public void create() {
			// The GamesClient is in place before GameState.create runs.
			engine = new GamesClient();
			super.create();
		}

		/**
		 * Gives tests the game's ScreenManager, held in world.
		 */
		public ScreenManager screens() {
			return world;
		}
	}

	/** Forgets the singletons earlier tests left; music files play as one-second clips. */
	public static void forgetSingletons() {
		// Each music file gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Every class listed must have a static field named "instance", or the lookup throws
		// IllegalStateException.
		for (Class<?> type : new Class<?>[] {GameAssets.class, FontCache.class, EntityFactory.class, SoundManager.class,
				ServiceLocator.class, PlayerProfile.class, SettingsManager.class, PremiumManager.class, DialogueManager.class,
				AchievementManager.class, Box2dManager.class, LevelSet.class}) {
			try {
				Field instance = type.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A bare app whose frames run the tweens, with the services and assets the game sets up in create. */
	public static GdxHarness<GdxHarness.BareActivity> startServices(PlatformBridge platform) {
		forgetSingletons();
		// render only advances ServiceLocator's tween manager by the frame's delta, so each
		// harness frame moves the tweens and draws nothing.
		GdxHarness<GdxHarness.BareActivity> harness = GdxHarness.start(new ApplicationAdapter() {
			@Override
			public void render() {
				ServiceLocator.getInstance().getTweenManager().update(Gdx.graphics.getDeltaTime());
			}
		});
		// The accessors are registered in Tween globally before any SpriteActor or TextActor tween
		// starts.
		Tween.registerAccessor(SpriteActor.class, new SpriteActorAccessor());
		Tween.registerAccessor(TextActor.class, new TextActorAccessor());
		ServiceLocator.getInstance().initStrings();
		ServiceLocator.getInstance().setPlatform(platform);
		ServiceLocator.getInstance().setTweenManager(new TweenManager());
		GameAssets.getInstance().loadGameAtlases();
		long end = System.currentTimeMillis() + 60000;
		// Loading is polled until updateLoading reports true; after 60 seconds an AssertionError
		// stops it instead of letting it spin forever.
		while (!GameAssets.getInstance().updateLoading()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the assets did not load");
			}
		}
		return harness;
	}
}
