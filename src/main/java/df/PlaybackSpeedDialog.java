/*
 * Builds two AlertDialog lists over a SimpleExoPlayer. showMenu lists the titles of the
 * SpeedOption entries that callers add to options and runs the callback of the chosen entry.
 * showSpeeds lists the labels of the playback_speeds string array and sets the player to the
 * matching SPEEDS value. context and player must be set before either method is called.
 */
package df;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

import info.lorsadex.yourhash.R;

/** The player's settings menu, whose option opens the list of playback speeds. */
public class PlaybackSpeedDialog {
    /**
     * Indexed in step with the playback_speeds labels, so that array must keep the same order and
     * hold at most six entries; picking the third row, for example, sets the speed to 1f.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    public SimpleExoPlayer player;
    public Context context;
    public List<SpeedOption> options = new ArrayList<>();

    /** A menu entry: its title and what choosing it does. */
    public static class SpeedOption {
        public String title;
        public Runnable callback;

        public SpeedOption() {
        }

        public SpeedOption(String title, Runnable callback) {
            this.title = title;
            this.callback = callback;
        }
    }

    public void showMenu() {
        String[] titles = new String[options.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = options.get(i).title;
        }
        // The tapped row index picks the option at the same position, because the titles were
        // copied in list order.
        new AlertDialog.Builder(context).setItems(titles, (dialog, which) -> options.get(which).callback.run()).show();
    }

    public void showSpeeds() {
        String[] labels = context.getResources().getStringArray(R.array.playback_speeds);
        new AlertDialog.Builder(context).setTitle(R.string.playback_setting_speed_title)
                .setItems(labels, (dialog, which) -> player.setPlaybackParameters(new PlaybackParameters(SPEEDS[which])))
                .show();
    }
}
