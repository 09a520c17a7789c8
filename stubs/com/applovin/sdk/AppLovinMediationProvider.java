/*
 * Stand-in for the AppLovin SDK class com.applovin.sdk.AppLovinMediationProvider, used because
 * that SDK is not available from the Maven registry. Names the MAX mediation provider.
 */
package com.applovin.sdk;

public class AppLovinMediationProvider {

    public static final String MAX = "max";
}
