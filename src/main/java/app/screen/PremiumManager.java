/*
 * Keeps one flag that says whether the premium entitlement is owned, caches it in the preferences
 * and updates it from the gdx-pay purchase manager. init must run first. It restores the cached
 * flag, reports it to the platform and installs the purchase manager with one entitlement offer. A
 * successful install posts a restore, and the restore results are fed one by one into
 * handlePurchase, the only path that sets the flag to true. Every outcome saves the flag and
 * reports it. purchasePending decides whether failures and non-matching results return to the
 * menu.
 */
package app.screen;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import app.game.state.GameState;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Singleton that tracks the premium entitlement through in-app purchases.
 */
public class PremiumManager {
	
	private static PremiumManager instance;
	/**
	 * Becomes true once the purchase manager reports a successful install. purchase() installs
	 * again while it is false.
	 */
	private boolean installed = false;
	private boolean premiumOwned = false;
	/**
	 * Set by purchase() and cleared by the first callback that returns to the menu for it.
	 */
	private boolean purchasePending = false;
	
	private PurchaseManager billingService = null;
	private GameState callback = null;

	/**
	 * Gets the singleton instance.
	 * @return Singleton instance.
	 */
	public static PremiumManager getInstance() {
		if (instance == null) {
			instance = new PremiumManager();
		}

		return instance;
	}
	
	/**
	 * Constructor.
	 */
	private PremiumManager() {
	}
	
	private boolean isInitialized() {
		// The owned flag is stored under the key initialized, with default false, so a fresh
		// install starts as not premium.
		return Gdx.app.getPreferences("Call of Kitty").getBoolean("initialized", false);
	}
	private void queryPurchases() {
		PurchaseManagerConfig request = new PurchaseManagerConfig();
		request.addOffer(new Offer()
				.setType(OfferType.ENTITLEMENT)
				.setIdentifier("callofkitty_premium"));
		// Results arrive asynchronously, through a new PurchaseListener each time this runs.
		billingService.install(new PurchaseListener(), request, true);
	}
	
	private void save() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putBoolean("initialized", premiumOwned);
		prefs.flush();
	}
	
	public void init(GameState state, PurchaseManager billingService) {
		this.billingService = billingService;
		this.callback = state;
		// The cached value stands until the store answers.
		premiumOwned = isInitialized();
		ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
		
		queryPurchases();
	}
	
	public boolean isPremium() {
		return premiumOwned;
	}
	
	public void restorePurchases() {
		billingService .purchase("callofkitty_premium");
	}
	
	public void purchase() {
		purchasePending = true;
		// Before install, the install callback performs the restore. After install, the restore
		// runs directly.
		if (!installed) {
			queryPurchases();
		} else {
			billingService.purchaseRestore();
		}
	}

	private class PurchaseListener implements PurchaseObserver {
		@Override
		public void handlePurchaseError(Throwable t) {
			Gdx.app.error("IAP", "Error when trying to purchase", t);

			// Purchase errors and cancels always clear the flag and return to the menu, whether a
			// purchase was pending or not.
			premiumOwned = false;
			ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
			save();
			
			callback.returnToMenu();
		}
		
		@Override
		public void handleInstallError(Throwable t) {
			Gdx.app.error("IAP", "Error when trying to install PurchaseManager", t);

			if (purchasePending) {
				purchasePending = false;
				
				premiumOwned = false;
				ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
				save();
				callback.returnToMenu();
			}
		}

		@Override
		public void handleInstall() {
			Gdx.app.log("IAP", "Installed");
			installed = true;

			// The restore is posted to the application thread instead of being called inside the
			// install callback.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					billingService.purchaseRestore();
				}
			});
		}
		
		@Override
		public void handlePurchaseCanceled() {
			premiumOwned = false;
			ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
			save();
			callback.returnToMenu();
		}

		@Override
		public void handleRestoreError(Throwable t) {
			Gdx.app.error("IAP", "Error when trying to restore purchases", t);
			
			if (purchasePending) {
				purchasePending = false;
				
				premiumOwned = false;
				ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
				save();
				callback.returnToMenu();
			}
		}

		@Override
		public void handlePurchase(final Transaction result) {
			// The state change and the menu return run on the application thread through
			// postRunnable.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					// Purchase was successful
					if (result.isPurchased()) {
						// A purchased transaction with the entitlement identifier returns to the
						// menu even when no purchase is pending.
						if (result.getIdentifier().equals("callofkitty_premium")) {
							premiumOwned = true;
							ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
							save();
							callback.returnToMenu();
						} else {
							premiumOwned = false;
							ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
							save();

							if (purchasePending) {
								purchasePending = false;
								callback.returnToMenu();
							}
						}
					} else {
						premiumOwned = false;
						ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
						save();

						if (purchasePending) {
							purchasePending = false;
							callback.returnToMenu();
						}
					}
				}
			});
		}
		
		@Override
		public void handleRestore(Transaction[] results) {
			// A null or empty result array counts as not owned.
			if (results != null && results.length > 0) {
				for (Transaction result : results) {
					handlePurchase(result);
				}
			} else {
				premiumOwned = false;
				ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
				save();
				
				if (purchasePending) {
					purchasePending = false;
					callback.returnToMenu();
				}	
			}
		}
	}
}
