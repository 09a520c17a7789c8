/*
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest, used because
 * that SDK is not available from the Maven registry. An empty request; nothing is ever sent.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
