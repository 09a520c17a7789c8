/*
 * Stand-in for the AppLovin SDK type com.applovin.mediation.MaxAdListener, used because that SDK
 * is not available from the Maven registry. Ad event callbacks; the stand-in only ever calls
 * onAdLoadFailed.
 */
package com.applovin.mediation;

public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
