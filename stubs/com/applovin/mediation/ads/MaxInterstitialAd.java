/*
 * Stand-in for the AppLovin SDK class com.applovin.mediation.ads.MaxInterstitialAd, used because
 * that SDK is not available from the Maven registry. loadAd never uses the network and always
 * reports no fill, later on the main thread; the ad is never ready and showAd does nothing.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AppLovin SDK, this never fetches, and every load fails.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return 204;
                    }

                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }

    /**
     * Always false, unlike the SDK after a load.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}
