/*
 * Shows a single padded TextView holding the queue_empty string as the whole screen; it inflates
 * no layout resource and reads nothing from its intent.
 */
package com.telnono.ui.player.cast.queue.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import info.lorsadex.yourhash.R;

/** The cast queue screen, in its plainest form: the Cast stand-in finds no device. */
public class QueueListViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Padding is given in pixels, not dp, so its visual size changes with screen density.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.queue_empty);
        setContentView(text);
    }
}
