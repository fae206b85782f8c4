/*
 * Holds every value of an episode's playback request except the chosen link. When a quality row is
 * tapped, it takes the episode at position from the anime details and merges in the media, season
 * and genre data of the player's current PlayerState. It then builds a MediaIntentBuilder request
 * with the picked link's URL, stores it as the player's current request and starts playback.
 */
package le;

import android.content.DialogInterface;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import a9.QualityLink;
import dc.AnimeInfo;
import gc.MediaIntentBuilder;
import ne.PlayerState;
import yb.AnimeDetailsResponse;

/** Plays the episode's link picked in the quality list. */
public class AnimeQualityClickListener implements DialogInterface.OnClickListener {
    private final EasyPlexMainPlayer player;
    private final String server, type, label;
    private final ArrayList<QualityLink> links;
    private final String still;
    private final Integer tvId;
    private final AnimeDetailsResponse response;
    private final int position, linkType, skipIntroEnabled, skipIntroSeconds, streamFlag;
    private final String streamKey, streamType;

    public AnimeQualityClickListener(EasyPlexMainPlayer player, String server, String type, String label, ArrayList<QualityLink> links,
                 String still, Integer tvId, AnimeDetailsResponse response, int position, int linkType, int skipIntroEnabled,
                 int skipIntroSeconds, String streamKey, String streamType, int streamFlag) {
        this.player = player;
        this.server = server;
        this.type = type;
        this.label = label;
        this.links = links;
        this.still = still;
        this.tvId = tvId;
        this.response = response;
        this.position = position;
        this.linkType = linkType;
        this.skipIntroEnabled = skipIntroEnabled;
        this.skipIntroSeconds = skipIntroSeconds;
        this.streamKey = streamKey;
        this.streamType = streamType;
        this.streamFlag = streamFlag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position indexes the details' episode list, so it must lie within that list or get
        // throws.
        AnimeInfo episode = response.getEpisodes().get(position);
        PlayerState state = (PlayerState) player.getUiState();
        // which is the row tapped in the quality dialog, in the same order as links. The season
        // number and the episode id each fill two slots of the request. A vote average that is not
        // a number makes Float.parseFloat throw before anything plays.
        player.currentMediaRequest = MediaIntentBuilder.create(state.getMediaId(), null, server, type, label, links.get(which).url,
                still, null, tvId, state.getSeasonNumber(), String.valueOf(episode.getEpisodeId()), null,
                episode.getName(), state.getSeasonNumber(), position, String.valueOf(episode.getEpisodeId()), state.getPremiumFlag(),
                linkType, null, state.getExternalId(), state.getBackdropUrl(), skipIntroEnabled, skipIntroSeconds, state.getMediaGenre(),
                state.getMediaCategory(), Float.parseFloat(episode.getVoteAverage()), streamKey, streamType, streamFlag);
        player.startPlayback(player.currentMediaRequest);
    }
}
