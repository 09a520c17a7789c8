/*
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdSize, used because
 * that SDK is not available from the Maven registry. Holds a banner width and height in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is always 50 dp; the real SDK picks it per device.
        return new AdSize(width, 50);
    }
}
