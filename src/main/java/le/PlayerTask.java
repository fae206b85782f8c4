package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;

/** Writes the player's resume row (index 0) or its watch-history row (index 1). */
public class PlayerTask implements Action {
    private final EasyPlexMainPlayer player;
    private final int index;

    public PlayerTask(EasyPlexMainPlayer player, int index) {
        this.player = player;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            player.apiService.saveLocalResume(player.playbackResult);
        } else {
            player.apiService.saveHistory(player.currentAnime);
        }
    }
}
