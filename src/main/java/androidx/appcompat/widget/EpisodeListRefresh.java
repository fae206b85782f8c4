/*
 * Runnable that tells the anime screen's episode adapter that its data changed. Before the adapter
 * exists it does nothing, so posting it early has no effect.
 */
package androidx.appcompat.widget;

import com.telnono.ui.animes.AnimeDetailsActivity;

/** Refreshes the anime screen's episode list once it is loaded. */
public class EpisodeListRefresh implements Runnable {
    private final AnimeDetailsActivity activity;

    public EpisodeListRefresh(AnimeDetailsActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.itemAdapter != null) {
            activity.itemAdapter.notifyDataSetChanged();
        }
    }
}
