/*
 * RxJava Action that saves the player's playbackResult as a local resume entry through its
 * apiService. The field is read when the action runs, not when it is built.
 */
package be;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;

/** Writes the player's resume row. */
public class SaveResumeAction implements Action {
    private final EasyPlexMainPlayer player;

    public SaveResumeAction(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void run() {
        player.apiService.saveLocalResume(player.playbackResult);
    }
}
