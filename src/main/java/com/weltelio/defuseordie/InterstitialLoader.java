/*
 * Load callback that writes the result of an interstitial request back onto the launcher's fields.
 * Both outcomes clear adLoading, which lets showAd proceed; only a success stores the ad and
 * clears adFailed.
 */
package com.weltelio.defuseordie;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoader extends InterstitialAdLoadCallback {
    final AndroidLauncher launcher;

    InterstitialLoader(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        launcher.interstitialAd = ad;
        launcher.adFailed = false;
        launcher.adLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError lae) {
        // Any earlier ad stays in place, but showAd skips showing until a later load
        // succeeds.
        launcher.adFailed = true;
        launcher.adLoading = false;
    }
}
