/*
 * Anime episodes resume by exactly the rule of EpisodeResumeObserver; nothing is overridden.
 */
package le;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

/** The same rule for an anime episode. */
public class AnimeResumeObserver extends EpisodeResumeObserver {
    public AnimeResumeObserver(EasyPlexMainPlayer player, int index) {
        super(player, index);
    }
}
