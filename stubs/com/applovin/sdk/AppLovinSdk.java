/*
 * Stand-in for the AppLovin SDK class com.applovin.sdk.AppLovinSdk, used because that SDK is not
 * available from the Maven registry. One instance per process; initialization does nothing and
 * reports completion to the listener straight away.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration,
            SdkInitializationListener listener) {
        // Calls back at once, unlike the real SDK, which initializes asynchronously.
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
    }

    public interface SdkInitializationListener {

        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
