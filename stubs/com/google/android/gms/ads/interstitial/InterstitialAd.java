/*
 * Stand-in for the Google Mobile Ads SDK's interstitial (no ad network here): a load answers its callback
 * with an ad on the main thread, as the SDK does, and showing one logs (tag "Ads") instead of drawing it.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
	private final String adUnitId;

	private InterstitialAd (String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static void load (Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		Log.i("Ads", "load interstitial " + adUnitId);
		// Always answers onAdLoaded and ignores the request, where the SDK may call
		// onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
	}

	public void show (Activity activity) {
		Log.i("Ads", "show interstitial " + adUnitId);
	}
}
