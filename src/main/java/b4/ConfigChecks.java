/*
 * A null or empty extractor key counts as missing; a key of only whitespace counts as present.
 */
package b4;

import settings.SettingsManager;

public final class ConfigChecks {
    private ConfigChecks() {
    }

    /** True when the settings hold no extractor key. */
    public static boolean isKeyMissing(SettingsManager settingsManager) {
        String key = settingsManager.getSettings().getExtractorKey();
        return key == null || key.isEmpty();
    }
}
