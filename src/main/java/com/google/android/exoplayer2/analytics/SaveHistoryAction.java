/*
 * RxJava Action that saves the player's currentAnime as a history entry through its apiService.
 * The field is read when the action runs.
 */
package com.google.android.exoplayer2.analytics;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import io.reactivex.rxjava3.functions.Action;

/** Writes the player's watch-history row. */
public class SaveHistoryAction implements Action {
    private final EasyPlexMainPlayer player;

    public SaveHistoryAction(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void run() {
        player.apiService.saveHistory(player.currentAnime);
    }
}
