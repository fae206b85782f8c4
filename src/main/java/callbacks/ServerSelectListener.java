/*
 * Handles a pick in the server dialog for an anime episode. The tapped server is taken from the
 * response's first episode and routed one of three ways: embedded links open EmbedActivity, links
 * that need host extraction go through LinkExtractor with a ServerSelectionListener, and all
 * others start the player directly.
 */
package callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.telnono.ui.animes.AnimeDetailsActivity;
import com.telnono.ui.animes.ServerSelectionListener;
import com.telnono.ui.player.activities.EmbedActivity;

import dc.ServerOption;
import details.AnimeDetailsResponse;
import model.Episode;
import xb.Movie;
import y8.LinkExtractor;

/** The server dialog: plays the chosen server as the screen plays the first one. */
public class ServerSelectListener implements DialogInterface.OnClickListener {
    private final AnimeDetailsActivity activity;
    private final AnimeDetailsResponse response;
    private final Episode episode;
    private final Movie movie;

    public ServerSelectListener(AnimeDetailsActivity activity, AnimeDetailsResponse response, Episode episode, Movie movie, int index) {
        this.activity = activity;
        this.response = response;
        this.episode = episode;
        this.movie = movie;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the videos of episode 0 in the response, so the dialog's rows must be
        // built from that same list.
        ServerOption video = response.getEpisodes().get(0).getVideos().get(which);
        // Embed is checked first, so a server flagged both as embed and as a supported host opens
        // in EmbedActivity.
        if (video.getEmbed() == 1) {
            activity.startActivity(new Intent(activity, EmbedActivity.class).putExtra("link", video.getLink()));
        } else if (video.getSupportedHosts() == 1) {
            // A new extractor replaces any earlier one on the activity, and its listener is set
            // before find is called.
            activity.streamResolver = new LinkExtractor(activity);
            activity.streamResolver.listener = new ServerSelectionListener(activity, response, episode, movie);
            activity.streamResolver.find(video.getLink());
        } else {
            AnimeDetailsActivity.startPlayerWithUrl(activity, video.getLink(), episode, response, movie);
        }
    }
}
