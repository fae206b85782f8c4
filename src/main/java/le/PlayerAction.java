package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;
import xb.Anime;

/** Writes the watch-history row that the player built when this action was made. */
public class PlayerAction implements Action {
    private final EasyPlexMainPlayer player;
    private final Anime row;

    public PlayerAction(EasyPlexMainPlayer player, int index) {
        this.player = player;
        this.row = player.currentAnime;
    }

    @Override
    public void run() {
        player.apiService.saveHistory(row);
    }
}
