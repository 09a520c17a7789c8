/*
 * Stand-in for the AppLovin SDK type com.applovin.sdk.AppLovinSdkConfiguration, used because that
 * SDK is not available from the Maven registry. Carries no data; it only marks initialization as
 * done.
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
