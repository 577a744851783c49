/*
 * Stand-in for the Google Mobile Ads SDK (no ad network here): initializing only logs (tag "Ads").
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	public static void initialize (Context context) {
		// The context is ignored, where the SDK starts its services with it.
		Log.i("Ads", "initialize");
	}
}
