package app.screen;

import app.billing.AssetStore;
import app.billing.ProductBuilder;
import app.billing.ProductType;
import app.billing.PurchaseObserver;
import app.billing.PurchaseRequest;
import app.billing.PurchaseResult;
import app.game.state.GameState;
import app2.Gdx;
import app2.Preferences;

/**
 * Singleton that tracks the premium entitlement through in-app purchases.
 */
public class PremiumManager {
	
	private static PremiumManager instance;
	private boolean installed = false;
	private boolean premiumOwned = false;
	private boolean purchasePending = false;
	
	private AssetStore billingService = null;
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
		return Gdx.app.getPreferences("Call of Kitty").getBoolean("initialized", false);
	}
	private void queryPurchases() {
		PurchaseRequest request = new PurchaseRequest();
		request.addProduct(new ProductBuilder()
				.setType(ProductType.ENTITLEMENT)
				.setSku("callofkitty_premium"));
		billingService.query(new PurchaseListener(), request, true);
	}
	
	private void save() {
		Preferences prefs = Gdx.app.getPreferences("Call of Kitty");
		prefs.putBoolean("initialized", premiumOwned);
		prefs.flush();
	}
	
	public void init(GameState state, AssetStore billingService) {
		this.billingService = billingService;
		this.callback = state;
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
		if (!installed) {
			queryPurchases();
		} else {
			billingService.restore();
		}
	}

	private class PurchaseListener implements PurchaseObserver {
		@Override
		public void onPurchaseError(Throwable t) {
			Gdx.app.error("IAP", "Error when trying to purchase", t);

			premiumOwned = false;
			ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
			save();
			
			callback.returnToMenu();
		}
		
		@Override
		public void onInstallError(Throwable t) {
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
		public void onInstalled() {
			Gdx.app.log("IAP", "Installed");
			installed = true;

			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					billingService.restore();
				}
			});
		}
		
		@Override
		public void onRestoreDone() {
			premiumOwned = false;
			ServiceLocator.getInstance().getPlatform().setPremium(premiumOwned);
			save();
			callback.returnToMenu();
		}

		@Override
		public void onRestoreError(Throwable t) {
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
		public void onPurchaseResult(final PurchaseResult result) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run () {
					// Purchase was successful
					if (result.isSuccessful()) {
						if (result.getSku().equals("callofkitty_premium")) {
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
		public void onQueryResults(PurchaseResult[] results) {
			if (results != null) {
				for (PurchaseResult result : results) {
					onPurchaseResult(result);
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
