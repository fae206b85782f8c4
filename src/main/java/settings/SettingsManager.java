/*
 * Caches one Settings object, loading it lazily from a JSON string in SharedPreferences the first
 * time it is read. saveSettings() replaces the cache and writes the same object as JSON, and
 * release() clears the cache so the next read parses the stored copy again. Every read and write
 * of the cache is synchronized on the manager.
 */
package settings;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the server's settings: the last ones fetched, stored in the preferences so that they
 * hold offline too. One object for the whole app, read under the names the screens use
 * (getSettings(), or get() for the settings provider).
 */
public class SettingsManager {
    static final String KEY = "server_settings";

    private final SharedPreferences preferences;
    private final Gson gson;
    private Settings settings;

    public SettingsManager(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public synchronized Settings getSettings() {
        if (settings == null) {
            String json = preferences.getString(KEY, null);
            // With nothing stored yet, an empty Settings is cached, so callers get zeros and nulls
            // instead of a null object.
            settings = json == null ? new Settings() : gson.fromJson(json, Settings.class);
        }
        return settings;
    }

    public Settings get() {
        return getSettings();
    }

    public synchronized void saveSettings(Settings fetched) {
        settings = fetched;
        // apply() writes to disk asynchronously, but the in-memory copy is already replaced, so
        // reads in this process see the new settings at once.
        preferences.edit().putString(KEY, gson.toJson(fetched)).apply();
    }

    /** Drops the copy in memory; the next read takes the stored settings again. */
    public synchronized void release() {
        settings = null;
    }
}
