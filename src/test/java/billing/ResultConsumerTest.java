/*
 * Checks that ResultConsumer, when it accepts a billing result, calls its two-argument callback
 * with that same result object and with the value its supplier produces.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.billingclient.api.BillingResult;
import java.util.Arrays;
import org.junit.Test;

public class ResultConsumerTest {
	@Test
	public void passesTheResultWithTheSuppliedValue () {
		BillingResult result = BillingResult.newBuilder().setResponseCode(0).build();
		Object[] received = new Object[2];
		ResultConsumer consumer = new ResultConsumer((billingResult, value) -> {
			received[0] = billingResult;
			received[1] = value;
		}, () -> Arrays.asList("premium"));
		// Both the supplier and the callback have run by the time accept returns, so the array is
		// filled before the assertions.
		consumer.accept(result);
		assertSame(result, received[0]);
		assertEquals(Arrays.asList("premium"), received[1]);
	}
}
