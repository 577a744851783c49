package billing;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;

public interface BillingResultListener {

	/**
	 * Receives a billing result together with its product details.
	 */
	public void onBillingResult(d_2 billingResult, h_2 productDetails);

}
