/*
 * Stand-in for the Google Mobile Ads SDK type
 * com.google.android.gms.ads.initialization.InitializationStatus, used because that SDK is not
 * available from the Maven registry. Carries no data; it only marks initialization as done.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
