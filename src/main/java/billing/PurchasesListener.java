/*
 * Callback contract receiving a billing result and an untyped list of purchases.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesListener {

	public void onPurchasesUpdated(BillingResult billingResult, List purchases);

}
