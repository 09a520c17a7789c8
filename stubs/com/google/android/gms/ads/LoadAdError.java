/*
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError, used
 * because that SDK is not available from the Maven registry. The error given when an ad fails to
 * load (the stand-ins always report no fill).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
