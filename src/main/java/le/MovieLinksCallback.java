/*
 * Routes a movie video to playback. open sends embeds to EmbedActivity, hands hosted links to a
 * LinkExtractor with this class as its listener, and plays anything else directly. When the
 * extractor answers, onLinksLoaded either asks for a quality or takes the first link. play then
 * builds the MediaIntentBuilder request from the movie and a video, stores it on the player and
 * starts it.
 */
package le;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;
import com.telnono.ui.player.activities.EmbedActivity;

import java.util.ArrayList;

import a9.QualityLink;
import b4.ConfigChecks;
import gc.MediaIntentBuilder;
import info.lorsadex.yourhash.R;
import nc.VideoSource;
import ne.PlayerState;
import util.AppConfig;
import xb.Movie;
import y8.LinkExtractor;

/** Plays a movie's extracted link, asking for the quality when there are several. */
public class MovieLinksCallback implements LinkExtractor.Callback {
    private final EasyPlexMainPlayer player;
    private final Movie movie;
    private final String server;
    private final int linkType;

    public MovieLinksCallback(EasyPlexMainPlayer player, Movie movie, String server, int linkType) {
        this.player = player;
        this.movie = movie;
        this.server = server;
        this.linkType = linkType;
    }

    @Override
    public void onLinksLoaded(ArrayList<QualityLink> links, boolean multipleQualities) {
        // A quality list appears only when there are several qualities; otherwise the first link
        // plays with no choice. In both branches the request is built from the movie's first
        // video, and only the URL comes from the extractor.
        if (multipleQualities && links != null) {
            CharSequence[] qualities = new CharSequence[links.size()];
            for (int i = 0; i < links.size(); i++) {
                qualities[i] = links.get(i).quality;
            }
            // Row which matches links at the same index, because the labels were copied in list
            // order.
            new AlertDialog.Builder(player, R.style.MyAlertDialogTheme).setTitle(player.getString(R.string.select_qualities))
                    .setItems(qualities, (dialog, which) -> play(player, movie, movie.getVideos().get(0), links.get(which).url))
                    .show();
        } else {
            play(player, movie, movie.getVideos().get(0), links.get(0).url);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
    }

    /** Plays one of the movie's videos: in the web page when it is an embed, else through the extractor or as it is. */
    public static void open(EasyPlexMainPlayer player, Movie movie, VideoSource video) {
        if (video.getEmbed() == 1) {
            player.startActivity(new Intent(player, EmbedActivity.class).putExtra("link", video.getLink()));
        } else if (video.getSupportedHosts() == 1) {
            player.linkExtractor = new LinkExtractor(player);
            // The API key is set only when a key is configured and ConfigChecks.isKeyMissing
            // returns false. The token is set either way.
            if (player.settingsManager.getSettings().getExtractorKey() != null && !ConfigChecks.isKeyMissing(player.settingsManager)) {
                LinkExtractor.apiKey = androidx.viewpager2.adapter.ExtractorKey.of(player.settingsManager, player.linkExtractor);
            }
            LinkExtractor.token = AppConfig.extractorToken;
            // The listener is attached before find starts, so the results reach this callback.
            player.linkExtractor.listener = new MovieLinksCallback(player, movie, video.getServer(), video.getLinkType());
            player.linkExtractor.find(video.getLink());
        } else {
            play(player, movie, video, video.getLink());
        }
    }

    static void play(EasyPlexMainPlayer player, Movie movie, VideoSource video, String url) {
        PlayerState state = (PlayerState) player.getUiState();
        // The movie id fills both id slots, the type is "0" and every series field stays null. The
        // skip-intro values come from the current PlayerState.
        player.startPlayback(player.currentMediaRequest = MediaIntentBuilder.create(String.valueOf(movie.getId()), String.valueOf(movie.getId()),
                video.getServer(), "0", movie.getTitle(), url, movie.getPosterPath(), null, null, null, null, null, null, null, null, null,
                null, video.getLinkType(), null, movie.getExternalId(), movie.getBackdropPath(), state.skipIntroEnabled.value,
                state.skipIntroSeconds.value, player.genreName, null, movie.getVoteAverage(), video.getStreamKey(), video.getStreamType(),
                video.getStreamFlag()));
    }
}
