/*
 * Rebuilds the current request from PlayerState's media with a new subtitle URI and type, and
 * restarts playback with it. It then refreshes the subtitle state, hides the controls and
 * announces the label. applyLocal points it at the local subtitle file as a file URI.
 */
package le;

import android.net.Uri;
import android.widget.Toast;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import java.io.File;

import gc.MediaIntentBuilder;
import helpers.SubtitleFileUtils;
import info.lorsadex.yourhash.R;
import ne.PlayerState;

/** Replays the item now playing with a subtitle, and shows which one. */
public final class SubtitleApply {
    private SubtitleApply() {
    }

    /** The file a downloaded subtitle is unpacked to. */
    public static File localFile(EasyPlexMainPlayer player) {
        return new File(SubtitleFileUtils.buildFilePath(player, new StringBuilder(), "/subtitle"));
    }

    public static void applyLocal(EasyPlexMainPlayer player, String label, String type) {
        apply(player, label, Uri.fromFile(localFile(player)).toString(), type);
    }

    public static void apply(EasyPlexMainPlayer player, String label, String uri, String type) {
        PlayerState state = (PlayerState) player.getUiState();
        MediaIntentBuilder m = state.media;
        // Every field is copied from the media now playing except the subtitle URI and subtitle
        // type, so the same item plays with the new subtitle.
        player.currentMediaRequest = MediaIntentBuilder.create(m.mediaId, m.secondId, m.server, m.type, m.title, m.url,
                m.poster, uri, m.tvId, m.seasonNumber, m.episodeId, m.seasonId, m.episodeName, m.showName,
                m.episodePosition, m.episodeKey, m.premium, m.linkType, type, m.externalId, m.backdrop,
                m.skipIntroEnabled, m.skipIntroSeconds, m.genre, m.category, m.rating, m.streamKey, m.streamType,
                m.streamFlag);
        // The request is stored before the restart, so the player's current request already
        // carries the subtitle.
        player.restartPlayback(player.currentMediaRequest);
        state.refreshSubtitles();
        player.hideControls();
        state.setSubtitleName(label);
        Toast.makeText(player, "The " + label + player.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
    }
}
