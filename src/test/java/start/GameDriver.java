package start;

import actors.LayerManager;
import android.media.MediaPlayer;
import app.game.state.GameState;
import app.screen.ScreenManager;
import com.badlogic.gdx.utils.Array;
import com.weltelio.defuseordie.AndroidLauncher;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game from its start, AndroidLauncher, under Robolectric through {@link GdxHarness}, and tells
 * what its state says: the game's phase, the main menu's phase, the screen, the level and each layer's actors.
 */
public class GameDriver {
	public final GdxHarness<AndroidLauncher> harness;

	private GameDriver (GdxHarness<AndroidLauncher> harness) {
		this.harness = harness;
	}

	/** Launches AndroidLauncher: onCreate to onResume, then the GL surface (create() and resize()). */
	public static GameDriver launch () {
		ShadowMediaPlayer.setMediaInfoProvider(DataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return new GameDriver(GdxHarness.launch(AndroidLauncher.class));
	}

	/** Prints the game's log (Gdx.app.log and Android's Log) to standard output. */
	public static void echoLog () {
		ShadowLog.stream = System.out;
	}

	public GameState game () {
		return (GameState)harness.activity.getApplicationListener();
	}

	public ScreenManager screens () {
		return (ScreenManager)field("world");
	}

	/** The game's phase: LAUNCH, WAIT_RUNNING or RUNNING. */
	public String phase () {
		return String.valueOf(field("phase"));
	}

	private Object field (String name) {
		try {
			Field f = GameState.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(game());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One line per layer of what it holds, after a line with the phases, the screen and the level. */
	public String describe () {
		ScreenManager screens = screens();
		StringBuilder out = new StringBuilder("game " + phase());
		if (screens == null || screens.getMainMenu() == null) return out.append('\n').toString();
		out.append(", menu ").append(screens.getMainMenu().getPhase()).append(", screen ").append(screens.getState());
		out.append(", level ").append(screens.getOverlay() == null ? "-" : screens.getOverlay().getName()).append('\n');
		for (LayerManager.Layer layer : LayerManager.Layer.values()) {
			Map<String, Integer> kinds = new TreeMap<>();
			for (Object actor : (Array<?>)screens.getBackdrop().getLayer(layer))
				kinds.merge(name(actor.getClass()), 1, Integer::sum);
			out.append("  ").append(layer).append(": ").append(kinds).append('\n');
		}
		return out.toString();
	}

	private static String name (Class<?> type) {
		while (type.isAnonymousClass())
			type = type.getSuperclass();
		return type.getSimpleName();
	}
}
