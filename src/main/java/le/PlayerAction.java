/*
 * Always hands PlayerTask index 1, so running it saves the history row captured at construction.
 */
package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

/** Writes the watch-history row that the player built when this action was made, as PlayerTask does. */
public class PlayerAction extends PlayerTask {
    public PlayerAction(EasyPlexMainPlayer player, int index) {
        super(player, 1);
    }
}
