/*
 * Shows a single padded TextView holding the cast_settings_text string as the whole screen; it
 * inflates no layout resource and reads nothing from its intent.
 */
package com.telnono.ui.player.cast.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.lorsadex.yourhash.R;

/** The cast settings screen, in its plainest form: the Cast stand-in finds no device. */
public class CastPreference extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Padding is given in pixels, not dp, so its visual size changes with screen density.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.cast_settings_text);
        setContentView(text);
    }
}
