/*
 * Handles the choice made in the YouTube quality dialog. The index of the tapped row picks a
 * stream URL, and the app's settings decide what is done with it. If the externalPlayers setting
 * is 1, the activity's stream dialog is shown; otherwise the URL goes to startDownload.
 */
package listeners;

import android.content.DialogInterface;

import com.telnono.ui.moviedetails.MovieDetailsActivity;

import java.util.ArrayList;

import extraction.YoutubeStream;
import nc.VideoSource;
import xb.Movie;

/** The YouTube quality dialog: plays the chosen stream. */
public class QualityOptionListener implements DialogInterface.OnClickListener {
    private final MovieDetailsActivity activity;
    private final Movie movie;
    private final int index;
    private final ArrayList<YoutubeStream> streams;
    private final VideoSource video;

    public QualityOptionListener(MovieDetailsActivity activity, Movie movie, int index, ArrayList<YoutubeStream> streams, VideoSource video) {
        this.activity = activity;
        this.movie = movie;
        this.index = index;
        this.streams = streams;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, so with rows [360p, 720p] tapping the second gives
        // streams.get(1).url. It must be in range.
        String url = streams.get(which).url;
        // Only the exact value 1 offers the stream dialog; 0 or any other value goes to the
        // download path.
        if (activity.settings.getSettings().getExternalPlayers() == 1) {
            activity.showStreamDialog(movie, index, url, video);
        } else {
            activity.startDownload(movie, index, url, video);
        }
    }
}
