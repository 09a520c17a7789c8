/*
 * Stand-in for the Google Mobile Ads SDK class
 * com.google.android.gms.ads.FullScreenContentCallback, used because that SDK is not available
 * from the Maven registry. Callbacks for a full-screen ad; each does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
