/*
 * Click listener holding the arguments that activity.startDownload needs. On click it passes the
 * movie, index, link and video source to startDownload and then dismisses the dialog it was built
 * for.
 */
package handlers;

import android.app.Dialog;
import android.view.View;

import com.telnono.ui.moviedetails.MovieDetailsActivity;

import nc.VideoSource;
import xb.Movie;

/** The stream dialog's in-app player: plays the stream and closes the dialog. */
public class PlayerOptionClickListener implements View.OnClickListener {
    private final MovieDetailsActivity activity;
    private final Movie movie;
    private final int index;
    private final String link;
    private final VideoSource video;
    private final Dialog dialog;

    public PlayerOptionClickListener(MovieDetailsActivity activity, Movie movie, int index, String link, VideoSource video, Dialog dialog) {
        this.activity = activity;
        this.movie = movie;
        this.index = index;
        this.link = link;
        this.video = video;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload(movie, index, link, video);
        // The dismissal comes after the call, so the dialog is still open while startDownload
        // runs.
        dialog.dismiss();
    }
}
