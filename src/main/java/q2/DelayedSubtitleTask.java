/*
 * A Runnable that applies the locally stored subtitle file to the player, using the first
 * subtitle's language and the srt type. If that file does not exist yet when it runs, it does
 * nothing.
 */
package q2;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import le.SubtitleApply;
import oc.Subtitle;

/** Plays on with the unpacked .srt of the search hit. */
public class DelayedSubtitleTask implements Runnable {
    private final EasyPlexMainPlayer player;
    private final List<Subtitle> subtitles;

    public DelayedSubtitleTask(EasyPlexMainPlayer player, List<Subtitle> subtitles, int index) {
        this.player = player;
        this.subtitles = subtitles;
    }

    @Override
    public void run() {
        if (SubtitleApply.localFile(player).exists()) {
            SubtitleApply.applyLocal(player, subtitles.get(0).getLanguage(), "srt");
        }
    }
}
