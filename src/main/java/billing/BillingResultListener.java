/*
 * Callback contract that hands a billing result together with the product details it concerns.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

public interface BillingResultListener {

	public void onBillingResult(BillingResult billingResult, ProductDetails productDetails);

}
