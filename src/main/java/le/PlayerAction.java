package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;

/** Writes the player's watch-history row. */
public class PlayerAction implements Action {
    private final EasyPlexMainPlayer player;

    public PlayerAction(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void run() {
        player.apiService.saveHistory(player.currentAnime);
    }
}
