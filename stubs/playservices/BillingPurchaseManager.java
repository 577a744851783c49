/*
 * Stand-in for Google Play billing behind gdx-pay's PurchaseManager: there is no store here. It installs at
 * once and answers unpaid: a purchase is cancelled and a restore finds nothing. Only a test's own call to
 * own(identifier) makes it report that entitlement as bought and restored.
 */
package playservices;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillingPurchaseManager implements PurchaseManager {
	private final List<String> owned = new ArrayList<>();
	private PurchaseObserver observer;

	/** For tests only: the store reports this entitlement as owned from now on. */
	public void own (String identifier) {
		owned.add(identifier);
	}

	public String storeName () {
		return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
	}

	public void install (PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
		this.observer = observer;
		observer.handleInstall();
	}

	public boolean installed () {
		return observer != null;
	}

	public void dispose () {
		observer = null;
	}

	/**
	 * Answers at once from the owned list, without the purchase flow that Play billing opens.
	 */
	public void purchase (String identifier) {
		if (owned.contains(identifier))
			observer.handlePurchase(transaction(identifier));
		else
			observer.handlePurchaseCanceled();
	}

	public void purchaseRestore () {
		Transaction[] restored = new Transaction[owned.size()];
		for (int i = 0; i < restored.length; i++)
			restored[i] = transaction(owned.get(i));
		observer.handleRestore(restored);
	}

	public Information getInformation (String identifier) {
		// This stub always gives UNAVAILABLE, even after install, unlike Play billing, which gives
		// a product's store price and title.
		return Information.UNAVAILABLE;
	}

	private Transaction transaction (String identifier) {
		Transaction transaction = new Transaction();
		transaction.setIdentifier(identifier);
		transaction.setStoreName(storeName());
		transaction.setPurchaseTime(new Date());
		return transaction;
	}
}
