/*
 * Stand-in for the AppLovin SDK type com.applovin.mediation.MaxAd, used because that SDK is not
 * available from the Maven registry. The stand-in never loads an ad, so no MaxAd is ever created.
 */
package com.applovin.mediation;

/**
 * No methods here, unlike AppLovin's MaxAd.
 */
public interface MaxAd {
}
