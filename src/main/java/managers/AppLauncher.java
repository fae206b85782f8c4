/*
 * Keeps a running count of launches in the given SharedPreferences under the key launch_count.
 */
package managers;

import android.content.SharedPreferences;

/** Counts the app's launches in the preferences. */
public class AppLauncher {
    static final String LAUNCH_COUNT = "launch_count";

    private final SharedPreferences preferences;

    public AppLauncher(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void init() {
        // A missing key reads as 0, so the first init stores 1 and the third stores 3. apply
        // writes to disk asynchronously.
        preferences.edit().putInt(LAUNCH_COUNT, preferences.getInt(LAUNCH_COUNT, 0) + 1).apply();
    }
}
