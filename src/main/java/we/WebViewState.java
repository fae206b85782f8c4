/*
 * Pauses the player and shows the holder's web view, which must be non-null here. Any event then
 * leads to MovieState, which hides the web view again.
 */
package we;

import android.view.View;

import ue.PlayerEvent;
import ue.PlayerStateHandler;
import ze.PlayerController;

/** An ad page shown in the player's web view, over the paused player. */
public class WebViewState implements PlayerStateHandler {
    @Override
    public void enter(PlayerController controller) {
        controller.holder.player.setPlayWhenReady(false);
        controller.holder.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public PlayerStateHandler next(PlayerEvent event) {
        return new MovieState();
    }
}
