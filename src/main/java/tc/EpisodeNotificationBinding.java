/*
 * Looks up every view of the layout once, in the constructor, and keeps each in a public final
 * field, so callers read the fields instead of searching the view tree again.
 */
package tc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.lorsadex.yourhash.R;

/** The views of layout layout_episode_notifcation. */
public class EpisodeNotificationBinding extends ViewDataBinding {
    public final View backButton, container, progressBar, loadingView, hintView, buttonsLayout, playButton;
    public final RatingBar ratingBar;
    public final TextView ratingText, titleView, overviewView;
    public final ImageView posterView, thumbnailView;

    /**
     * Each lookup is cast to its field's type, so a view whose id matches but whose class differs
     * fails here with a ClassCastException. An id that is absent from the layout leaves its field
     * null.
     */
    public EpisodeNotificationBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        container = root.findViewById(R.id.container);
        progressBar = root.findViewById(R.id.progressBar);
        loadingView = root.findViewById(R.id.loadingView);
        hintView = root.findViewById(R.id.hintView);
        buttonsLayout = root.findViewById(R.id.buttonsLayout);
        playButton = root.findViewById(R.id.playButton);
        ratingBar = root.findViewById(R.id.ratingBar);
        ratingText = root.findViewById(R.id.ratingText);
        titleView = root.findViewById(R.id.titleView);
        overviewView = root.findViewById(R.id.overviewView);
        posterView = root.findViewById(R.id.posterView);
        thumbnailView = root.findViewById(R.id.thumbnailView);
    }
}
