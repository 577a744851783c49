/*
 * Subclass of BillingPurchaseManager whose constructor does nothing with the Activity, so all
 * purchase behaviour comes from the superclass.
 */
package device;

import android.app.Activity;

import playservices.BillingPurchaseManager;

/**
 * The in-app purchase store of the Android build, handed to GameState as its PurchaseManager. Google Play
 * billing can't be had here: it runs on the billing stand-in.
 */
public class PlatformInfo extends BillingPurchaseManager {
	public PlatformInfo (Activity activity) {
	}
}
