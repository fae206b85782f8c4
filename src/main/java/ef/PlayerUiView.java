/*
 * A FrameLayout that inflates its controls binding into itself at construction; state is a public
 * field that callers assign.
 */
package ef;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import databinding.PlayerUiViewBinding;
import ne.PlayerState;

/** The controls overlay over the player, bound to the UI state. */
public class PlayerUiView extends FrameLayout {
    public PlayerState state;
    public PlayerUiViewBinding binding;

    public PlayerUiView(Context context) {
        super(context);
        binding = PlayerUiViewBinding.inflate(LayoutInflater.from(context), this);
    }
}
