/*
 * A PlayerTask made for a player; the superclass always receives 1, whatever index is passed.
 */
package d3;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import le.PlayerTask;

/** Writes the watch-history row that the player built when this action was made, as PlayerTask does. */
public class MovieHistoryAction extends PlayerTask {
    public MovieHistoryAction(EasyPlexMainPlayer player, int index) {
        super(player, 1);
    }
}
