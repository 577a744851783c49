/*
 * Callback for billing calls; value is untyped, so the receiver must know what each call passes.
 */
package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Receives a billing result together with the value that goes with it.
 */
public interface ResultHandler {
	void onResult(BillingResult billingResult, Object value);
}
