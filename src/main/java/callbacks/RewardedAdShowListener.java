/*
 * Reward listener for the anime screen. When the user earns the reward, it asks the activity to
 * resolve servers for the stored episode and movie, the same call the adapter's ungated callback
 * makes.
 */
package callbacks;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.telnono.ui.animes.AnimeDetailsActivity;

import model.Episode;
import xb.Movie;

/** Once the rewarded ad is watched, the episode plays. */
public class RewardedAdShowListener implements RewardedAd.OnUserEarnedRewardListener {
    private final AnimeDetailsActivity activity;
    private final Episode episode;
    private final Movie movie;

    public RewardedAdShowListener(AnimeDetailsActivity activity, Episode episode, Movie movie) {
        this.activity = activity;
        this.episode = episode;
        this.movie = movie;
    }

    @Override
    public void onUserEarnedReward(Object reward) {
        activity.resolveServers(episode, movie);
    }
}
