/*
 * Restarts the player from the controller's held request and position, then hides the ad web view.
 * Every later event keeps the controller in this state.
 */
package we;

import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import ne.PlayerState;
import ue.PlayerEvent;
import ue.PlayerStateHandler;
import ze.PlayerController;

/** Plays the request: shows it on the UI state, prepares it when idle and resumes at the held position. */
public class MovieState implements PlayerStateHandler {
    @Override
    public void enter(PlayerController controller) {
        SimpleExoPlayer player = controller.holder.player;
        ((PlayerState) controller.binder.activity.getUiState()).setMedia(controller.media);
        // Only an idle player gets the source and prepare, so re-entering this state while a
        // stream is loaded keeps its buffer.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.setMediaSource(controller.media.mediaSource, false);
            player.prepare();
        }
        // TIME_UNSET means no position has been saved, as on a first play, so no seek happens.
        if (controller.holder.resumePosition != C.TIME_UNSET) {
            player.seekTo(controller.holder.resumePosition);
        }
        player.setPlayWhenReady(true);
        if (controller.holder.webView != null) {
            controller.holder.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public PlayerStateHandler next(PlayerEvent event) {
        return this;
    }
}
