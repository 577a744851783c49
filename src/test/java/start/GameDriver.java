/*
 * Wraps one game run for tests. launch starts AndroidLauncher through GdxHarness, and waitForTitle
 * and until then advance the game in frames of 1/60 s until a condition on its state holds,
 * failing once their limit passes. Every reader goes through the activity's application listener,
 * taken as a GameState, and reads its private fields phase and world by reflection, so each reader
 * needs a launched driver.
 */
package start;

import actors.LayerManager;
import actors.TextActor;
import app.game.state.GameState;
import android.content.Context;
import android.content.SharedPreferences;
import app.screen.GameFixture;
import app.screen.MainMenuScreen;
import app.screen.ScreenManager;
import com.badlogic.gdx.utils.Array;
import com.weltelio.defuseordie.AndroidLauncher;
import harness.GdxHarness;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game from its start, AndroidLauncher, under Robolectric through {@link GdxHarness}, and tells
 * what its state says: the game's phase, the main menu's phase, the screen, the level and each layer's actors.
 */
public class GameDriver {
	/**
	 * Public so that scripts can send taps, keys and frames straight to the running activity.
	 */
	public final GdxHarness<AndroidLauncher> harness;

	private GameDriver (GdxHarness<AndroidLauncher> harness) {
		this.harness = harness;
	}

	/** Launches AndroidLauncher: onCreate to onResume, then the GL surface (create() and resize()). */
	public static GameDriver launch () {
		// Runs ahead of GdxHarness.launch, so whatever it does to the game's singletons happens
		// before the new game's create() runs.
		GameFixture.forgetSingletons();
		return new GameDriver(GdxHarness.launch(AndroidLauncher.class));
	}

	/**
	 * Plays frames until the assets have loaded and the "start" title is up. The AssetManager loads on a thread of
	 * its own, so this waits in real time too, up to a minute.
	 */
	public GameDriver waitForTitle () {
		long end = System.currentTimeMillis() + 60000;
		// The phase is compared in its string form, so a null phase field reads as "null" and
		// keeps the loop going until the deadline.
		while (!"WAIT_RUNNING".equals(phase())) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the game did not finish loading");
			harness.frame(1 / 60f);
		}
		return this;
	}

	/** Launches the game for a returning player who has seen both intro journals: it plays until the main menu. */
	public static GameDriver launchAtMenu () {
		// commit() writes synchronously, so both flags are stored before the game starts and reads
		// its preferences.
		prefs().edit().putBoolean("CINEMATIC_INTRO", true).putBoolean("CINEMATIC_INTRO_PART2", true).commit();
		GameDriver driver = launch().waitForTitle();
		// Through tapStage, stage point (240, 320) becomes screen pixel (480, 480).
		driver.tapStage(240, 320);
		driver.until("the main menu", 3, () -> driver.screens().getMainMenu().getPhase() == MainMenuScreen.Phase.MAIN_MENU);
		return driver;
	}

	/** The game's saved preferences ("Call of Kitty"), as Android keeps them. */
	public static SharedPreferences prefs () {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Call of Kitty", Context.MODE_PRIVATE);
	}

	/** Plays frames of 1/60 s until the condition holds; fails after the given time. */
	public GameDriver until (String what, float seconds, BooleanSupplier condition) {
		// t counts game time, not wall time, so the limit is in frames: 3 seconds allows about 181
		// frames, because the check is t > seconds and the condition is tested before each frame.
		for (float t = 0; !condition.getAsBoolean(); t += 1 / 60f) {
			if (t > seconds) throw new AssertionError("timed out waiting for " + what);
			harness.frame(1 / 60f);
		}
		return this;
	}

	/** A tap at a stage point (the game's 960x640 world, y up), as screen pixels at the start size. */
	public GameDriver tapStage (float x, float y) {
		// x is shifted by 240 and y is flipped against 800, so stage (0, 0) lands on screen (240,
		// 800) and stage (100, 50) lands on (340, 750).
		harness.tap(x + 240, 800 - y);
		return this;
	}

	/** Prints the game's log (Gdx.app.log and Android's Log) to standard output. */
	public static void echoLog () {
		// When this stream is set, Robolectric's ShadowLog copies each log call to it; while it is
		// unset, the log prints nothing.
		ShadowLog.stream = System.out;
	}

	public GameState game () {
		// The cast throws ClassCastException if the launcher's listener is not a GameState.
		return (GameState)harness.activity.getApplicationListener();
	}

	public ScreenManager screens () {
		// Reads GameState's private world field; describe checks this value for null.
		return (ScreenManager)field("world");
	}

	/** The game's phase: LAUNCH (the loading splash), WAIT_RUNNING (the "start" title) or RUNNING. */
	public String phase () {
		return String.valueOf(field("phase"));
	}

	/**
	 * Looks only on GameState.class, so a field declared by a subclass is not found.
	 */
	private Object field (String name) {
		return read(GameState.class, name, game());
	}

	/**
	 * setAccessible lets private fields be read, and any reflection failure, such as a renamed
	 * field, becomes an unchecked IllegalStateException, so callers need no throws clause.
	 */
	public static Object read (Class<?> type, String name, Object owner) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One line per layer of what it holds, after a line with the phases, the screen, the level and its state. */
	public String describe () {
		ScreenManager screens = screens();
		StringBuilder out = new StringBuilder("game " + phase());
		// Before the screens exist, only the game phase can be told, for example "game LAUNCH"
		// followed by a newline.
		if (screens == null) return out.append('\n').toString();
		out.append(", menu ").append(screens.getMainMenu() == null ? "-" : screens.getMainMenu().getPhase());
		out.append(", screen ").append(screens.getState());
		out.append(", level ").append(screens.getLevel() == null ? "-" : screens.getLevel().getName());
		if (screens.getLevel() != null) out.append(" (").append(screens.getPlayScreen().getState()).append(')');
		out.append('\n');
		// Walks every layer in enum order, so an empty layer still prints, as {}.
		for (LayerManager.Layer layer : LayerManager.Layer.values()) {
			// A TreeMap sorts the kinds by name, so the line is the same whatever order the actors
			// are in; for example, two actors of class Ball and a TextActor reading Go give
			// {Ball=2, TextActor 'Go'=1}.
			Map<String, Integer> kinds = new TreeMap<>();
			// A TextActor is keyed by its text field, read by reflection, so TextActors with
			// different texts are counted apart.
			for (Object actor : (Array<?>)screens.getBackdrop().getLayer(layer))
				kinds.merge(actor instanceof TextActor ? "TextActor '" + read(TextActor.class, "text", actor) + "'" : name(actor.getClass()), 1,
					Integer::sum);
			out.append("  ").append(layer).append(": ").append(kinds).append('\n');
		}
		return out.toString();
	}

	private static String name (Class<?> type) {
		// An anonymous class has an empty simple name, so the loop climbs to the first named
		// superclass; for example, new Actor() {...} counts as Actor.
		while (type.isAnonymousClass())
			type = type.getSuperclass();
		return type.getSimpleName();
	}
}
