/*
 * Stand-in for the Google Mobile Ads SDK type
 * com.google.android.gms.ads.initialization.OnInitializationCompleteListener, used because that
 * SDK is not available from the Maven registry. Callback for MobileAds.initialize.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
