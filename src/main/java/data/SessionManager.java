/*
 * Stores the login answer as one Gson JSON string under the "login" key of the given
 * SharedPreferences and parses it again on every read, keeping no copy in memory. The inner
 * Preferences view reads and writes mode flags in the same file.
 */
package data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.ApiResponse;

/**
 * Keeps the signed-in user's session (the login answer, with its token and premium flag) in the
 * preferences.
 */
public class SessionManager {
    static final String LOGIN = "login";

    private final SharedPreferences preferences;
    private final Gson gson;

    public SessionManager(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    /** The saved session; one with no token when signed out. */
    public ApiResponse getLogin() {
        String json = preferences.getString(LOGIN, null);
        // A missing entry yields a fresh ApiResponse, not null; malformed stored JSON makes Gson
        // throw.
        return json == null ? new ApiResponse() : gson.fromJson(json, ApiResponse.class);
    }

    public ApiResponse getUserData() {
        return getLogin();
    }

    public void saveLogin(ApiResponse login) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(LOGIN, gson.toJson(login)).apply();
    }

    /** The session's stored modes. */
    public Preferences getPreferences() {
        return new Preferences();
    }

    public final class Preferences {
        /** 1 (the default) closes the app at start while a VPN is active. */
        public int getVpnBlockMode() {
            return preferences.getInt("vpn_block_mode", 1);
        }

        public boolean isOfflineMode() {
            return preferences.getBoolean("offline_mode", false);
        }

        public void setOfflineMode(boolean offline) {
            preferences.edit().putBoolean("offline_mode", offline).apply();
        }
    }
}
