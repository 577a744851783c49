/*
 * Pins PlayerProfile's progress rules: which levels are open, when worlds unlock, how totals are
 * counted, what survives save and reload, and how bonus mode keeps its own levels. In these tests
 * getStars reads 1 for an open level, 0 for a locked one and 2 for one that setStars marked done.
 * startApp starts a bare libGDX app before each test. Every new PlayerProfile therefore has
 * preferences to load from, and the reload test depends on this to see saved values.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import harness.GdxHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

	@Before
	public void startApp() {
		GdxHarness.start(new ApplicationAdapter() {
		});
	}

	@Test
	public void levelsOpenOneAfterAnotherAndWorldsUnlockAtTheirThresholds() {
		PlayerProfile profile = new PlayerProfile();
		assertEquals(1, profile.getStars(0, 0));
		assertEquals(0, profile.getStars(0, 1));
		assertEquals(0, profile.getStars(1, 0));
		assertFalse(profile.isUnlocked(1));

		// Completing levels 0 to 23 opens only level 24; level 25 stays locked and world 1 is
		// still closed.
		for (int level = 0; level < 24; level++) {
			profile.setStars(0, level, 2);
		}
		assertEquals(1, profile.getStars(0, 24));
		assertEquals(0, profile.getStars(0, 25));
		assertFalse(profile.isUnlocked(1));
		// The first versus level needs 18 levels of the world done, the second 24, the third 30.
		assertEquals(1, profile.getStars(0, 36));
		// The 24 completed levels already meet the 18 and 24 thresholds, so levels 36 and 37 read
		// 1. Level 38 needs 30 completed levels and reads 0.
		assertEquals(1, profile.getStars(0, 37));
		assertEquals(0, profile.getStars(0, 38));

		// Completing level 24 makes 25 completed levels. Collected is 25 even though each level
		// was given 2, so each completed level counts once. 25 is enough to open world 1 and its
		// level 0, but not world 2.
		profile.setStars(0, 24, 2);
		assertEquals(25, profile.getCollected());
		assertEquals(138, profile.getTotal());
		assertTrue(profile.isUnlocked(1));
		assertEquals(1, profile.getStars(1, 0));
		assertFalse(profile.isUnlocked(2));
		assertEquals(25, profile.getLevelStars(0));
	}

	@Test
	public void progressSurvivesASaveAndAReload() {
		PlayerProfile profile = new PlayerProfile();
		// 40 completed levels in world 0 and 30 in world 1 make 70 collected: world 2 opens and
		// world 3 stays closed.
		for (int level = 0; level < 40; level++) {
			profile.setStars(0, level, 2);
		}
		for (int level = 0; level < 30; level++) {
			profile.setStars(1, level, 2);
		}
		// incrementAttempts returns the new count, starting from 1 for a level with no attempts.
		assertEquals(1, profile.incrementAttempts(1, 30));
		assertEquals(2, profile.incrementAttempts(1, 30));
		profile.setPendingLevel(12);
		// The changes above mark the profile dirty; save writes them and clears the flag.
		assertTrue(profile.isDirty());
		profile.save();
		assertFalse(profile.isDirty());

		// A fresh instance reads everything back: level 30 of world 1 is open, and its attempts
		// continue from 2 to 3.
		PlayerProfile reloaded = new PlayerProfile();
		assertEquals(40, reloaded.getLevelStars(0));
		assertEquals(70, reloaded.getCollected());
		assertTrue(reloaded.isUnlocked(2));
		assertFalse(reloaded.isUnlocked(3));
		assertEquals(2, reloaded.getStars(1, 29));
		assertEquals(1, reloaded.getStars(1, 30));
		assertEquals(3, reloaded.incrementAttempts(1, 30));
		assertEquals(12, reloaded.getPendingLevel());
	}

	@Test
	public void bonusModeKeepsItsOwnLevels() {
		PlayerProfile profile = new PlayerProfile();
		profile.setStars(0, 0, 2);
		// In bonus mode the level table is separate: normal level 0 was completed, yet bonus level
		// 0 reads as open and level 1 as locked.
		profile.setEasterMode(true);
		assertTrue(profile.isEasterMode());
		assertEquals(1, profile.getStars(0, 0));
		assertEquals(0, profile.getStars(0, 1));
		// Completing bonus level 0 opens bonus level 1, and the count reads 1.
		profile.setStars(0, 0, 2);
		assertEquals(1, profile.getStars(0, 1));
		assertEquals(1, profile.getCollected());
		// Leaving bonus mode shows the normal table again, where level 0 was done earlier: level 1
		// is open and level 2 is locked.
		profile.setEasterMode(false);
		assertEquals(1, profile.getStars(0, 1));
		assertEquals(0, profile.getStars(0, 2));
	}
}
