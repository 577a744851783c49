/*
 * Drives WorldPager with swipes on a 960-wide backdrop and checks where the pages snap. Each swipe
 * drags in two steps and lifts with pageAt. It then runs 120 frames of 1/60 second, and each
 * harness frame advances the tweens. Pages sit 960 apart, so on page n the first item's centre is
 * at viewX - (n - 1) × 960.
 */
package app.game.state;

import static org.junit.Assert.assertEquals;

import app.screen.GameFixture;
import app.screen.ScreenManager;
import harness.GdxHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldPagerTest {
	private GdxHarness<GdxHarness.BareActivity> harness;
	private WorldPager pager;

	@Before
	public void buildPager() {
		harness = GameFixture.startServices(new GameFixture.Platform());
		ScreenManager screens = new ScreenManager();
		screens.getBackdrop().resize(960, 640);
		pager = new WorldPager(screens);
		pager.addToScene();
	}

	/** Drags the pages by dx, lifts the finger and lets them settle. */
	private void swipe(float dx) {
		pager.beginScroll(300, 300);
		pager.dragTo(300 + dx / 2, 300);
		pager.dragTo(300 + dx, 300);
		pager.pageAt(300 + dx, 300);
		for (int frame = 0; frame < 120; frame++) {
			harness.frame(1 / 60f);
			// Called after each frame so the pager sees the state the tweens have just moved.
			pager.update();
		}
	}

	private float firstCentre() {
		return pager.pageItems.get(0).getX() + pager.pageItems.get(0).getWidth() / 2;
	}

	@Test
	public void aDragPastTheThresholdSnapsToTheNextPage() {
		// A 250 drag passes the snapping threshold, while the 150 drag in the next test does not.
		swipe(-250);
		assertEquals(2, pager.currentPage);
		assertEquals(pager.viewX - 960, firstCentre(), 0.01f);
		swipe(250);
		assertEquals(1, pager.currentPage);
		assertEquals(pager.viewX, firstCentre(), 0.01f);
	}

	@Test
	public void aShortDragSpringsBack() {
		swipe(-150);
		assertEquals(1, pager.currentPage);
		assertEquals(pager.viewX, firstCentre(), 0.01f);
	}

	@Test
	public void theEndsSpringBack() {
		// Dragging right on page 1 springs back, and so does dragging left on page 4, the last of
		// the four pages, whose first centre is viewX - 3 × 960.
		swipe(300);
		assertEquals(1, pager.currentPage);
		assertEquals(pager.viewX, firstCentre(), 0.01f);
		for (int page = 1; page < 4; page++) {
			swipe(-300);
		}
		assertEquals(4, pager.currentPage);
		swipe(-300);
		assertEquals(4, pager.currentPage);
		assertEquals(pager.viewX - 3 * 960, firstCentre(), 0.01f);
	}
}
