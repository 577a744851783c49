/*
 * Keeps progress as integer preferences keyed by an optional EASTER_ prefix, a name, the world and
 * the level. Writes go into the unsaved map and reach the preferences only when save() copies them
 * and flushes; get() checks unsaved first, so reads see staged values before they are saved.
 * getStars works out whether a zero-star level is open on every call, from saved stars, isUnlocked
 * and the done counts, instead of storing it. The client field only relays sign-in, sign-out and
 * session checks.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import de.golfgl.gdxgamesvcs.IGameServiceClient;
import de.golfgl.gdxgamesvcs.IGameServiceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding the player's progress, saved in the preferences "Call of Kitty", and the
 * game-services session. Each level of a world has 0 stars (locked), 1 (open) or 2 (done). A
 * world's first level is open once the world is unlocked, each further level once the one before
 * it is done, and the four versus levels (36 to 39) once enough levels of the world are done. Every
 * done level is a kitty found; worlds unlock at 25, 70 and 90 kitties. The bonus ("easter") mode
 * keeps its own two levels per world.
 */
public class PlayerProfile {
	private static PlayerProfile instance;

	/** Levels per world, versus levels included. */
	protected static final int[] LEVEL_COUNTS = {40, 40, 40, 18};
	/** Levels per world in bonus mode. */
	protected static final int EASTER_LEVEL_COUNT = 2;
	/** Kitties needed to unlock each world. */
	protected static final int[] UNLOCK_THRESHOLDS = {0, 25, 70, 90};

	protected Preferences prefs;
	/** Values set since the last save. */
	protected final Map<String, Integer> unsaved = new HashMap<>();
	protected boolean easterMode = false;
	protected boolean zombieMode = true;
	protected int world = -1;
	protected IGameServiceClient client;

	public static PlayerProfile getInstance() {
		if (instance == null) {
			instance = new PlayerProfile();
		}
		return instance;
	}

	protected PlayerProfile() {
	}

	protected Preferences prefs() {
		if (prefs == null) {
			// Opened on first use, by the first read that misses unsaved or by save().
			prefs = Gdx.app.getPreferences("Call of Kitty");
		}
		return prefs;
	}

	protected String key(boolean easter, String name, int world, int level) {
		// For example, stars for world 1 level 3 in bonus mode use EASTER_STARS_1_3, and the same
		// level outside bonus mode uses STARS_1_3, so the two modes never share entries.
		return (easter ? "EASTER_" : "") + name + "_" + world + "_" + level;
	}

	protected int get(String key, int defaultValue) {
		Integer value = unsaved.get(key);
		return value != null ? value : prefs().getInteger(key, defaultValue);
	}

	protected void put(String key, int value) {
		unsaved.put(key, value);
	}

	/** Stars as set, in the given table, without the open rule. */
	protected int savedStars(boolean easter, int world, int level) {
		return get(key(easter, "STARS", world, level), 0);
	}

	protected int levelCount(boolean easter, int world) {
		// Out-of-range worlds have no levels, which makes doneCount 0 and lets getStars return the
		// saved value unchanged.
		if (world < 0 || world >= LEVEL_COUNTS.length) {
			return 0;
		}
		return easter ? EASTER_LEVEL_COUNT : LEVEL_COUNTS[world];
	}

	protected int doneCount(boolean easter, int world) {
		int done = 0;
		for (int level = 0; level < levelCount(easter, world); level++) {
			if (savedStars(easter, world, level) == 2) {
				done++;
			}
		}
		return done;
	}

	/** 0 locked, 1 open, 2 done, for the current mode. */
	public int getStars(int world, int level) {
		int stars = savedStars(easterMode, world, level);
		// A saved value above 0 is returned as is, as is any level past the world's count; only
		// zero-star levels inside the world go through the open rule below.
		if (stars > 0 || level >= levelCount(easterMode, world)) {
			return stars;
		}
		boolean open;
		if (level == 0) {
			open = isUnlocked(world);
		} else if (easterMode || level < 36) {
			// For world 0 level 5, open means level 4 is saved with 2 stars.
			open = savedStars(easterMode, world, level - 1) == 2;
		} else {
			// Versus level 36 needs getStarCost(world, 17) = 18 done levels, 37 needs 24, 38 needs
			// 30 and 39 needs 36.
			open = getLevelStars(world) >= getStarCost(world, 17 + (level - 36) * 6);
		}
		return open ? 1 : 0;
	}

	public void setStars(int world, int level, int stars) {
		// Only stages the value; nothing persists until save().
		put(key(easterMode, "STARS", world, level), stars);
	}

	/** Levels done in the world (40 when it is finished). */
	public int getLevelStars(int world) {
		return doneCount(easterMode, world);
	}

	/** Levels of the world to finish before the versus level priced after level n opens. */
	public int getStarCost(int world, int n) {
		// Ignores world; for n = 17 it returns 18.
		return n + 1;
	}

	/** Counts one more attempt at the level and returns the count. */
	public int incrementAttempts(int world, int level) {
		String key = key(easterMode, "ATTEMPTS", world, level);
		// Reads through get, so a staged count is the one incremented, and the new count is staged
		// like any other write.
		int attempts = get(key, 0) + 1;
		put(key, attempts);
		return attempts;
	}

	/** Kitties found: the levels done in every world, bonus levels aside. */
	public int getCollected() {
		int found = 0;
		for (int world = 0; world < LEVEL_COUNTS.length; world++) {
			// Always reads the normal table, so bonus-mode completions add no kitties.
			found += doneCount(false, world);
		}
		return found;
	}

	public int getTotal() {
		// Sums LEVEL_COUNTS: 40 + 40 + 40 + 18 = 138, versus levels included.
		int total = 0;
		for (int count : LEVEL_COUNTS) {
			total += count;
		}
		return total;
	}

	public boolean isUnlocked(int world) {
		// World 0 and any negative index count as unlocked; world 2 needs 70 done levels, and any
		// world past the table stays locked.
		if (world <= 0) {
			return true;
		}
		return world < UNLOCK_THRESHOLDS.length && getCollected() >= UNLOCK_THRESHOLDS[world];
	}

	public int getPendingLevel() {
		return get("PENDING_LEVEL", -1);
	}

	public void setPendingLevel(int level) {
		put("PENDING_LEVEL", level);
	}

	public void setWorld(int world) {
		this.world = world;
	}

	public boolean isEasterMode() {
		return easterMode;
	}

	/** Switches the bonus ("easter") mode, which the main menu toggles. */
	public void setEasterMode(boolean easterMode) {
		this.easterMode = easterMode;
	}

	public boolean isZombieModeOn() {
		return zombieMode;
	}

	public boolean isDirty() {
		return !unsaved.isEmpty();
	}

	public void save() {
		for (Map.Entry<String, Integer> value : unsaved.entrySet()) {
			// Writes every staged value, then flushes once; clearing afterwards makes isDirty
			// false.
			prefs().putInteger(value.getKey(), value.getValue());
		}
		prefs().flush();
		unsaved.clear();
	}

	/** Takes the game-services client; listener is already set on it as its listener. */
	public void attach(IGameServiceClient client, IGameServiceListener listener) {
		// Only the client is kept; the listener argument is not stored here.
		this.client = client;
	}

	public boolean isSignedIn() {
		return client != null && client.isSessionActive();
	}

	public void signIn() {
		if (client != null) {
			client.logIn();
		}
	}

	public void signOut() {
		if (client != null) {
			client.logOff();
		}
	}
}
