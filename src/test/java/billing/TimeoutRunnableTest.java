/*
 * Checks TimeoutRunnable as a timeout guard. When run, it cancels a FutureTask that has not
 * completed and calls its action once. When the task has already finished, it does neither.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeoutRunnableTest {
	/**
	 * Counts calls to the timeout action; JUnit creates a new test instance for each method, so
	 * each test starts from 0.
	 */
	private final AtomicInteger timeouts = new AtomicInteger();

	@Test
	public void cancelsAnUnfinishedTaskAndRunsTheAction () {
		FutureTask<String> task = new FutureTask<String>(() -> "done");
		// The task has never run, so it is still unfinished when the guard runs.
		new TimeoutRunnable(task, timeouts::incrementAndGet).run();
		assertTrue(task.isCancelled());
		assertEquals(1, timeouts.get());
	}

	@Test
	public void leavesAFinishedTaskAlone () throws Exception {
		FutureTask<String> task = new FutureTask<String>(() -> "done");
		// Running the task first completes it with "done", so the guard finds it finished.
		task.run();
		new TimeoutRunnable(task, timeouts::incrementAndGet).run();
		assertEquals("done", task.get());
		assertEquals(0, timeouts.get());
	}
}
