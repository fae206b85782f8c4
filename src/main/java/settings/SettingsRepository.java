/*
 * Bundles the API service and the settings manager in two public final fields; it has no methods
 * and does no fetching of its own.
 */
package settings;

import remote.ApiService;

/**
 * Where the settings come from (the API) and where they are kept.
 */
public class SettingsRepository {
    public final ApiService requestHandler;
    public final SettingsManager settingsManager;

    public SettingsRepository(ApiService requestHandler, SettingsManager settingsManager) {
        this.requestHandler = requestHandler;
        this.settingsManager = settingsManager;
    }
}
