package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import dao.Content;
import datasync.DataManager;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hands the loaded content rows to the DataManager, or writes the player's watch-history row.
 */
public class d_2 implements Consumer<List<Content>>, Action {
    private DataManager manager;
    private EasyPlexMainPlayer player;

    public d_2(DataManager manager, int index) {
        this.manager = manager;
    }

    public d_2(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void run() {
        player.apiService.saveHistory(player.currentAnime);
    }

    @Override
    public void accept(List<Content> rows) {
        manager.setContents(rows);
    }
}
