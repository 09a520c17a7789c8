/*
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdError, used because
 * that SDK is not available from the Maven registry. Holds an error code, message and domain.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    /**
     * No getters here, unlike the real AdError's getCode and getMessage.
     */
    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
