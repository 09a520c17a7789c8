/*
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.MobileAds, used because
 * that SDK is not available from the Maven registry. Initialization does nothing and reports
 * completion to the listener straight away.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once; the real SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
