/*
 * Stand-in for the Google Mobile Ads SDK class
 * com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback, used because that SDK is
 * not available from the Maven registry. Load callbacks; each does nothing by default.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
