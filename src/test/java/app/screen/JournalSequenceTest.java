/*
 * Checks that a journal page sequence accepts a Next tap only once its current step has had time
 * to animate, that it moves through lines and pages to its end, and that it removes its actors
 * when hidden. startServices gives each test fresh services and a ScreenManager whose backdrop
 * stage is sized 960 by 640, the size the tap coordinates assume. shown attaches a sequence to
 * that stage and runs it, and next imitates one tap on the Next button.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import harness.GdxHarness;
import journal.JournalPageScreen;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JournalSequenceTest {
	private GdxHarness<GdxHarness.BareActivity> harness;
	private ScreenManager screens;

	@Before
	public void startServices() {
		harness = GameFixture.startServices(new GameFixture.Platform());
		screens = new ScreenManager();
		screens.getBackdrop().resize(960, 640);
	}

	/**
	 * Sets the manager and stage before buildLayout, so the layout's actors are added to this
	 * backdrop, and calls show last. Returns the same sequence so that a test can construct and
	 * show it in one expression.
	 */
	private <S extends SequenceScreen> S shown(S sequence) {
		sequence.setScreenManager(screens);
		sequence.setStage(screens.getBackdrop());
		sequence.buildLayout();
		sequence.show();
		return sequence;
	}

	/** A tap on the Next button (centre 665, 215 on the stage); true when the sequence ends. */
	private boolean next(SequenceScreen sequence) {
		// touchDown's result is ignored; only touchUp reports whether the sequence has ended.
		sequence.touchDown(665, 215);
		return sequence.touchUp(665, 215);
	}

	@Test
	public void advancesLineByLineAndPageByPageToItsEnd() {
		JournalPageScreen journal = shown(new JournalPageScreen(JournalPageScreen.Page.PAGE1));
		assertEquals(2, journal.steps.size);
		assertTrue(screens.getBackdrop().hasActor(journal.steps.get(0)));
		assertFalse(screens.getBackdrop().hasActor(journal.steps.get(1)));
		// While the bubble slides in, Next waits.
		assertFalse(next(journal));
		// The ignored tap leaves the sequence on its first step.
		assertEquals(0, journal.stepIndex);

		// After 2.5 s of 1/60 s frames the tap is accepted: it moves to step 1 at charIndex 0 and
		// puts that step's actor on the stage.
		harness.play(2.5f);
		assertFalse(next(journal));
		assertEquals(1, journal.stepIndex);
		assertEquals(0, journal.charIndex);
		assertTrue(screens.getBackdrop().hasActor(journal.steps.get(1)));

		// A second timed tap stays on step 1 and only advances charIndex from 0 to 1.
		harness.play(2.5f);
		assertFalse(next(journal));
		assertEquals(1, journal.stepIndex);
		assertEquals(1, journal.charIndex);

		harness.play(2.5f);
		// The third timed tap returns true, meaning the sequence has ended; a further tap after
		// that returns false.
		assertTrue(next(journal));
		harness.play(2.5f);
		assertFalse(next(journal));

		// hide takes the steps off the backdrop, starting with the first one.
		journal.hide();
		assertFalse(screens.getBackdrop().hasActor(journal.steps.get(0)));
	}

}
