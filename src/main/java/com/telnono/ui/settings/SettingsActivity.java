/*
 * Hosts a preference fragment that inflates R.xml.preferences into the activity's content view.
 */
package com.telnono.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import info.lorsadex.yourhash.R;

/** The user's settings: push notifications, Wi-Fi only, extensions, subtitles language. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment itself, so adding one
        // only on first creation avoids two stacked copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey lets the same resource open at a nested preference screen; a null key shows
            // the root.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
