/*
 * Stand-in for the User Messaging Platform SDK class com.google.android.ump.FormError, used
 * because that SDK is not available from the Maven registry. Holds an error code and a message.
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    /**
     * No getErrorCode or getMessage here, unlike the real FormError.
     */
    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
