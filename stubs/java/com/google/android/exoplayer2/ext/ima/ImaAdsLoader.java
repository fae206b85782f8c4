/*
 * Stand-in for ExoPlayer's IMA extension ads loader (an ad service, not rebuilt). It loads no ads.
 */
package com.google.android.exoplayer2.ext.ima;

public class ImaAdsLoader {
    /**
     * Does nothing here; the real loader frees its ad resources.
     */
    public void release() {
    }
}
