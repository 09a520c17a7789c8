/*
 * Stand-in for the User Messaging Platform SDK type com.google.android.ump.ConsentForm, used
 * because that SDK is not available from the Maven registry. The stand-in never provides a form,
 * so nothing implementing this is ever created.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {

        void onConsentFormDismissed(FormError formError);
    }
}
