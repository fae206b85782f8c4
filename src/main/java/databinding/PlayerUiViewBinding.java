package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.lorsadex.yourhash.R;
import ne.PlayerState;

/** The views of layout player_ui_view, bound to the player's UI state. */
public class PlayerUiViewBinding {
    public final View root;
    public final View controlsLayout;
    public PlayerState state;

    private PlayerUiViewBinding(View root) {
        this.root = root;
        controlsLayout = root.findViewById(R.id.controls_layout);
    }

    public static PlayerUiViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PlayerUiViewBinding(inflater.inflate(R.layout.player_ui_view, parent, true));
    }

    public void setState(PlayerState state) {
        this.state = state;
        controlsLayout.setEnabled(state.controlsEnabled.c);
    }
}
