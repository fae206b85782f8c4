/* Stand-in for Facebook Audience Network (see AudienceNetworkAds). */
package com.facebook.ads;

public interface Ad {
}
