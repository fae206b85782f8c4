/*
 * RecyclerView adapter that shows one plain TextView per episode, labelled with its position and
 * name. Tapping a row passes the episode's premium flag, the connectivity, and the watch-ads
 * setting to AppUtils.playGated, together with two callbacks: one resolves servers, the other
 * shows the rewarded ad.
 */
package callbacks;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.ui.animes.AnimeDetailsActivity;

import java.util.List;

import model.Episode;
import util.AppUtils;

/** An anime's episodes; a tap plays the episode through the premium and watch-ads gate. */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AnimeDetailsActivity activity;
    private final List<Episode> episodes;

    public ItemAdapter(AnimeDetailsActivity activity, List<Episode> episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, not inflated, with fixed padding and white text.
        TextView cell = new TextView(parent.getContext());
        cell.setPadding(24, 24, 24, 24);
        cell.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        ((TextView) holder.itemView).setText(episode.episodePosition + ". " + episode.getName());
        // A missing premium flag counts as 0. The settings are read at tap time, and
        // activity.movie is read only when a callback runs, not at bind time.
        holder.itemView.setOnClickListener(v -> AppUtils.playGated(activity, episode.premium == null ? 0 : episode.premium,
                activity._connectivity, activity._appSettings.getSettings().getWatchAdsToUnlock(),
                () -> activity.resolveServers(episode, activity.movie), () -> activity.showRewardedAd(episode, activity.movie)));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
