/*
 * Starts the app-wide SDKs when the process starts, after BaseApplication's own onCreate: Google
 * Mobile Ads, then AppLovin with MAX mediation and a key from string resources, then Firebase.
 * Both ad completion callbacks are empty, so nothing waits for or reacts to their initialization
 * finishing.
 */
package com.dalbeza.sundarkand;

import base.BaseApplication;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

public class MyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // The SDK key comes from the string resource applovin_liscence_key, and the builder takes
        // it before the mediation provider is set.
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getResources().getString(R.string.applovin_liscence_key))
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();
        AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });

        // Firebase is initialized explicitly here, after both ad SDKs have been asked to start.
        FirebaseApp.initializeApp(this);
    }
}
