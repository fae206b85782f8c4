package androidx.viewpager2.adapter;

import settings.SettingsManager;
import y8.LinkExtractor;

public final class a_2 {
    private a_2() {
    }

    /** The key the link extractor sends: the settings' extractor key. */
    public static String c(SettingsManager settingsManager, LinkExtractor extractor) {
        return settingsManager.getSettings().getExtractorKey();
    }
}
