/*
 * Binds each model.Episode of a season to a white TextView that shows its position and name. A tap
 * goes through AppUtils.playGated with the episode's premium value, the settings helper and the
 * watch-ads setting, together with two actions: one fetches the sources and plays the episode in
 * the activity, the other runs watchAd.
 */
package episodes;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.ui.seriedetails.SerieDetailsActivity;

import java.util.List;

import model.Episode;
import util.AppUtils;

/** A season's episodes; a tap plays the episode through the premium and watch-ads gate. */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SerieDetailsActivity activity;
    private final List<Episode> episodes;

    public EpisodeAdapter(SerieDetailsActivity activity, List<Episode> episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // Padding is given in pixels, not dp.
        cell.setPadding(24, 24, 24, 24);
        cell.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        ((TextView) holder.itemView).setText(episode.episodePosition + ". " + episode.getName());
        // A null premium is passed as 0.
        holder.itemView.setOnClickListener(v -> AppUtils.playGated(activity, episode.premium == null ? 0 : episode.premium,
                activity.settingsHelper, activity.settings.getSettings().getWatchAdsToUnlock(),
                () -> activity.fetchSourcesAndPlay(episode, activity.movie), () -> watchAd(episode)));
    }

    /** The rewarded ad unlocks the episode; one is asked for when none is loaded yet. */
    void watchAd(Episode episode) {
        if (activity.rewardedAd == null) {
            // With no ad loaded, a load is started and this tap does not play the episode; the
            // user has to tap again once the ad is ready.
            activity.loadRewardedAd();
            AppUtils.showToast(activity, "The rewarded ad wasn't ready yet");
        } else {
            // Playback starts only from the reward callback, so the episode plays only after the
            // user earns the reward.
            activity.rewardedAd.show(activity, reward -> activity.fetchSourcesAndPlay(episode, activity.movie));
        }
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
