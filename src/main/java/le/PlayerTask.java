/*
 * An RxJava Action that performs one save on the player's apiService. Index 0 selects the resume
 * save, and any other value selects the history save.
 */
package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;
import xb.Anime;

/**
 * Writes the player's resume row (index 0) or the watch-history row that the player built when
 * this task was made (index 1).
 */
public class PlayerTask implements Action {
    private final EasyPlexMainPlayer player;
    private final int index;
    private final Anime row;

    public PlayerTask(EasyPlexMainPlayer player, int index) {
        this.player = player;
        this.index = index;
        // Captured now, so a later change of player.currentAnime does not alter the row saved. The
        // resume record, by contrast, is read when run executes.
        this.row = player.currentAnime;
    }

    @Override
    public void run() {
        if (index == 0) {
            player.apiService.saveLocalResume(player.playbackResult);
        } else {
            player.apiService.saveHistory(row);
        }
    }
}
