/*
 * Stand-in for the AppLovin SDK type com.applovin.mediation.MaxError, used because that SDK is
 * not available from the Maven registry. An error code and message (the stand-in reports only
 * no fill).
 */
package com.applovin.mediation;

public interface MaxError {

    int getCode();

    String getMessage();
}
