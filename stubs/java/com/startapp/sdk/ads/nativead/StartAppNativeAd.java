/* Stand-in for the StartApp SDK (see StartAppSDK). */
package com.startapp.sdk.ads.nativead;

public class StartAppNativeAd {
}
