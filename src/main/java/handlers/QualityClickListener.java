/*
 * Dialog item listener over a movie's video list. The tapped row indexes movie.getVideos(), and
 * the video's flags together with the external-players setting pick one of four routes.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnono.ui.moviedetails.MovieDetailsActivity;
import com.telnono.ui.player.activities.EmbedActivity;

import nc.VideoSource;
import xb.Movie;

/** The quality dialog: plays the chosen video as playMovie plays the first. */
public class QualityClickListener implements DialogInterface.OnClickListener {
    private final MovieDetailsActivity activity;
    private final Movie movie;

    public QualityClickListener(MovieDetailsActivity activity, Movie movie, int index) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog rows must be in the same order as the videos list.
        VideoSource video = movie.getVideos().get(which);
        // The checks run in order. If embed is 1, EmbedActivity opens. Otherwise, if youtube is 1,
        // the quality options load. Otherwise, if external players are enabled in the settings,
        // the stream chooser opens. In every other case startDownload handles the video.
        if (video.getEmbed() == 1) {
            activity.startActivity(new Intent(activity, EmbedActivity.class).putExtra("link", video.getLink()));
        } else if (video.getYoutube() == 1) {
            activity.loadQualityOptions(movie, which, video);
        } else if (activity.settings.getSettings().getExternalPlayers() == 1) {
            activity.showStreamDialog(movie, which, video.getLink(), video);
        } else {
            activity.startDownload(movie, which, video.getLink(), video);
        }
    }
}
