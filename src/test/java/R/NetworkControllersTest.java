/*
 * Checks under Robolectric that each network controller marks a work as constrained when the
 * tracked network state breaks its rule, and leaves works that ask for the other network type
 * unconstrained. States are put straight into the controller's tracker, so no real connectivity is
 * read.
 */
package R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkControllersTest {
	/**
	 * Runs the executor's tasks inline on the test thread, so state changes take effect before the
	 * assertions.
	 */
	private final WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);

	private static WorkSpec work (NetworkType type) {
		WorkSpec spec = new WorkSpec("w1", "Worker");
		spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
		return spec;
	}

	@Test
	public void connectedControllerWantsAValidatedConnection () {
		NetworkConnectedController controller = new NetworkConnectedController(RuntimeEnvironment.getApplication(), executor);
		WorkSpec spec = work(NetworkType.CONNECTED);
		// NetworkState arguments are connected, validated, metered and not roaming: connected and
		// validated here, so the CONNECTED work may run.
		controller.tracker.setState(new NetworkState(true, true, false, true));
		assertFalse(controller.isWorkSpecConstrained(spec));
		// Connected but not validated counts as unmet.
		controller.tracker.setState(new NetworkState(true, false, true, true));
		assertTrue(controller.isWorkSpecConstrained(spec));
		controller.tracker.setState(new NetworkState(false, false, false, true));
		assertTrue(controller.isWorkSpecConstrained(spec));
		assertFalse(controller.isWorkSpecConstrained(work(NetworkType.METERED)));
	}

	@Test
	public void meteredControllerWantsAMeteredConnection () {
		NetworkMeteredController controller = new NetworkMeteredController(RuntimeEnvironment.getApplication(), executor);
		WorkSpec spec = work(NetworkType.METERED);
		// Connected and metered, though not validated, is enough for METERED.
		controller.tracker.setState(new NetworkState(true, false, true, true));
		assertFalse(controller.isWorkSpecConstrained(spec));
		controller.tracker.setState(new NetworkState(true, true, false, true));
		assertTrue(controller.isWorkSpecConstrained(spec));
		controller.tracker.setState(new NetworkState(false, false, true, true));
		assertTrue(controller.isWorkSpecConstrained(spec));
		assertFalse(controller.isWorkSpecConstrained(work(NetworkType.CONNECTED)));
	}
}
