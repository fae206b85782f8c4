/*
 * Looks up the link extractor's key in the current settings on every call, without caching it
 * here.
 */
package androidx.viewpager2.adapter;

import settings.SettingsManager;
import y8.LinkExtractor;

public final class ExtractorKey {
    private ExtractorKey() {
    }

    /** The key the link extractor sends: the settings' extractor key. */
    public static String of(SettingsManager settingsManager, LinkExtractor extractor) {
        return settingsManager.getSettings().getExtractorKey();
    }
}
