/* Stand-in for the StartApp SDK (see StartAppSDK). */
package com.startapp.sdk.adsbase;

public class Ad {
    public String getErrorMessage() {
        return "No fill";
    }
}
