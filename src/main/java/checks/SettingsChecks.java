/*
 * Checks the server settings for a missing domain.
 */
package checks;

import settings.SettingsManager;

/** Checks on the server settings. */
public final class SettingsChecks {
    private SettingsChecks() {
    }

    /** True when the settings name no Invidious domain. */
    public static boolean hasEmptyDomain(SettingsManager settings) {
        // A domain that is null, empty or only whitespace counts as empty; for example, "  "
        // returns true.
        String domain = settings.getSettings().getInvidiousDomain();
        return domain == null || domain.trim().isEmpty();
    }
}
