package billing;

import com.android.billingclient.api.d_2;

import java.util.List;

public interface PurchasesListener {

	/**
	 * purchases is a raw List, so its elements are untyped here.
	 */
	public void onPurchasesUpdated(d_2 billingResult, List purchases);

}
