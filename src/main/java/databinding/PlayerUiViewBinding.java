/*
 * Inflates the player control layout into a parent, then ties its views to a PlayerState and its
 * buttons to a player. setState registers observers that re-read the state's values on each change
 * to drive enabled flags, visibility and labels; setPlayer wires the taps.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import info.lorsadex.yourhash.R;
import ne.PlayerState;

/** The views of layout player_ui_view, bound to the player's UI state and its handlers. */
public class PlayerUiViewBinding {
    public final View root;
    public final View controlsLayout;
    public final TextView subtitleLabel;
    public final Button skipIntro;
    public final Button tracks;
    public final Button speed;
    public final Button cast;
    public PlayerState state;

    private PlayerUiViewBinding(View root) {
        this.root = root;
        controlsLayout = root.findViewById(R.id.controls_layout);
        subtitleLabel = root.findViewById(R.id.subtitle_label);
        skipIntro = root.findViewById(R.id.skip_intro);
        tracks = root.findViewById(R.id.tracks);
        speed = root.findViewById(R.id.speed);
        cast = root.findViewById(R.id.cast);
    }

    public static PlayerUiViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns parent itself, so root is the parent and every
        // lookup searches the parent's whole subtree.
        return new PlayerUiViewBinding(inflater.inflate(R.layout.player_ui_view, parent, true));
    }

    private static int visibility(boolean shown) {
        return shown ? View.VISIBLE : View.GONE;
    }

    /** The views follow the state's values as they change. */
    public void setState(PlayerState state) {
        this.state = state;
        state.controlsEnabled.observe(() -> {
            // One flag enables or disables the control row and its four buttons together.
            for (View control : new View[] {controlsLayout, skipIntro, tracks, speed, cast}) {
                control.setEnabled(state.controlsEnabled.value);
            }
        });
        state.skipIntroVisible.observe(() -> skipIntro.setVisibility(visibility(state.skipIntroVisible.value)));
        state.speedLabel.observe(() -> {
            // A null label leaves the last text on the button.
            if (state.speedLabel.value != null) {
                speed.setText(state.speedLabel.value);
            }
        });
        // Shared by three values, so the label shows only while subtitles are both available and
        // active; its text is updated even while it is hidden.
        Runnable subtitle = () -> {
            subtitleLabel.setText(state.subtitleLabel.value);
            subtitleLabel.setVisibility(visibility(state.subtitlesAvailable.value && state.subtitleActive.value));
        };
        state.subtitleLabel.observe(subtitle);
        state.subtitlesAvailable.observe(subtitle);
        state.subtitleActive.observe(subtitle);
        state.castVisible.observe(() -> cast.setVisibility(visibility(state.castVisible.value)));
    }

    /** Each tap calls the player's handler: skip intro, track selection, the speed menu. */
    public void setPlayer(EasyPlexMainPlayer player) {
        skipIntro.setOnClickListener(v -> player.seekForward());
        tracks.setOnClickListener(v -> player.showTrackSelector());
        // speedSelector is read at tap time, so it may be assigned after setPlayer; the cast
        // button gets no handler here.
        speed.setOnClickListener(v -> player.speedSelector.showMenu());
    }
}
