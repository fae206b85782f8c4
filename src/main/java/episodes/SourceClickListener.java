/*
 * Dialog listener for an episode's source list. The tapped index picks a video of the first
 * episode in the sources response, and that video's flags choose how it is played.
 */
package episodes;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnono.ui.player.activities.EmbedActivity;
import com.telnono.ui.seriedetails.SerieDetailsActivity;

import dc.ServerOption;
import model.Episode;
import xb.Movie;
import y8.LinkExtractor;
import yb.AnimeDetailsResponse;

/** The source dialog: plays the chosen video as the screen plays the first one. */
public class SourceClickListener implements DialogInterface.OnClickListener {
    private final SerieDetailsActivity activity;
    private final AnimeDetailsResponse sources;
    private final Episode episode;
    private final Movie movie;

    public SourceClickListener(SerieDetailsActivity activity, AnimeDetailsResponse sources, Episode episode, Movie movie) {
        this.activity = activity;
        this.sources = sources;
        this.episode = episode;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog rows must have been built in the same order as the first episode's videos.
        ServerOption video = sources.getEpisodes().get(0).getVideos().get(which);
        // If embed is 1, the link opens in EmbedActivity. Otherwise, if supportedHosts is 1, the
        // link is resolved first. Any other video goes straight to startPlayerWithUrl.
        if (video.getEmbed() == 1) {
            activity.startActivity(new Intent(activity, EmbedActivity.class).putExtra("link", video.getLink()));
        } else if (video.getSupportedHosts() == 1) {
            // A fresh extractor is stored on the activity so it outlives this listener; its
            // listener has to be set before find is called so the resolved stream continues to
            // playback.
            activity.streamResolver = new LinkExtractor(activity);
            activity.streamResolver.listener = new com.telnono.ui.seriedetails.StreamResolveListener(activity, sources, episode, movie);
            activity.streamResolver.find(video.getLink());
        } else {
            SerieDetailsActivity.startPlayerWithUrl(activity, video.getLink(), episode, sources, movie);
        }
    }
}
