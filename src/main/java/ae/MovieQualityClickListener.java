/*
 * Handles a tap in the quality list by opening the movie's video at the tapped position through
 * MovieLinksCallback.
 */
package ae;

import android.content.DialogInterface;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import le.MovieLinksCallback;
import xb.Movie;

/** Plays the movie's video picked in the quality list. */
public class MovieQualityClickListener implements DialogInterface.OnClickListener {
    private final EasyPlexMainPlayer player;
    private final Movie movie;

    public MovieQualityClickListener(EasyPlexMainPlayer player, Movie movie, int index) {
        this.player = player;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row position, so the list must be built in getVideos() order. For example,
        // tapping the third row opens videos.get(2).
        MovieLinksCallback.open(player, movie, movie.getVideos().get(which));
    }
}
