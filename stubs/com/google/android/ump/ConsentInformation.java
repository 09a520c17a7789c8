/*
 * Stand-in for the User Messaging Platform SDK type com.google.android.ump.ConsentInformation,
 * used because that SDK is not available from the Maven registry. The instance from
 * UserMessagingPlatform reports consent as not required with no form available.
 */
package com.google.android.ump;

import android.app.Activity;

/**
 * Declares no canRequestAds or reset, which the real interface has.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    boolean isConsentFormAvailable();

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError formError);
    }

    interface ConsentStatus {

        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }
}
