/*
 * Inflates layout activity_player and finds its player, control, panel, overlay, web and ad views
 * by id once. Unlike the other bindings, it is a plain holder rather than a ViewDataBinding, and
 * it is made only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import info.lorsadex.yourhash.R;

/** The views of layout activity_player, as its binding class holds them. */
public class PlayerBinding {
    public final View root;
    public final PlayerView playerView;
    public final FrameLayout controlsContainer;
    public final View episodePanel, loader, bottomSheet, statusOverlay, infoOverlay;
    public final WebView embedWebView, webView;
    public final ViewGroup adContainer;
    public final TextView titleText;

    private PlayerBinding(View root) {
        this.root = root;
        playerView = root.findViewById(R.id.player_view);
        controlsContainer = root.findViewById(R.id.controls_container);
        episodePanel = root.findViewById(R.id.episode_panel);
        loader = root.findViewById(R.id.loader);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        statusOverlay = root.findViewById(R.id.status_overlay);
        infoOverlay = root.findViewById(R.id.info_overlay);
        embedWebView = root.findViewById(R.id.embed_web_view);
        webView = root.findViewById(R.id.web_view);
        adContainer = root.findViewById(R.id.ad_container);
        titleText = root.findViewById(R.id.title_text);
    }

    public static PlayerBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached and the layout
        // params in its XML are not applied; the caller must place root itself, for example with
        // setContentView.
        return new PlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }
}
