package start;

import actors.LayerManager;
import actors.TextActor;
import app.game.state.GameState;
import app.screen.GameFixture;
import app.screen.ScreenManager;
import com.badlogic.gdx.utils.Array;
import com.weltelio.defuseordie.AndroidLauncher;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import org.robolectric.shadows.ShadowLog;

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
		GameFixture.forgetSingletons();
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

	/** The game's phase: LAUNCH (the loading splash), WAIT_RUNNING (the "start" title) or RUNNING. */
	public String phase () {
		return String.valueOf(field("phase"));
	}

	private Object field (String name) {
		return read(GameState.class, name, game());
	}

	private static Object read (Class<?> type, String name, Object owner) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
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
				kinds.merge(actor instanceof TextActor ? "TextActor '" + read(TextActor.class, "text", actor) + "'" : name(actor.getClass()), 1,
					Integer::sum);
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
