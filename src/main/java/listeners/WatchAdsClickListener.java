/*
 * The subscribe dialog's watch-an-ad button. It relies on the activity keeping a rewarded ad
 * loaded in its rewardedAd field. When the user earns the reward, the dialog closes, a new ad
 * starts loading and the movie plays.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.telnono.ui.moviedetails.MovieDetailsActivity;

import util.AppUtils;
import xb.Movie;

/** The subscribe dialog's "watch an ad": shows the loaded rewarded ad, and plays once it is watched. */
public class WatchAdsClickListener implements View.OnClickListener {
    private final MovieDetailsActivity activity;
    private final Movie movie;
    private final Dialog dialog;

    public WatchAdsClickListener(MovieDetailsActivity activity, Movie movie, boolean isRequested, Dialog dialog) {
        this.activity = activity;
        this.movie = movie;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If no ad is loaded, only a toast is shown and the dialog stays open, so the user can try
        // again.
        if (activity.rewardedAd == null) {
            AppUtils.showToast(activity, "The rewarded ad wasn't ready yet");
            return;
        }
        // The reward callback runs after the ad is watched. The field is cleared before
        // loadRewardedAd, so the finished ad is never shown twice.
        activity.rewardedAd.show(activity, reward -> {
            dialog.dismiss();
            activity.rewardedAd = null;
            activity.loadRewardedAd();
            activity.playMovie(movie);
        });
    }
}
