/*
 * Finds the stream detail layout's views by id once, in the constructor; an id missing from the
 * root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.lorsadex.yourhash.R;

/** The views of layout item_stream_detail. */
public class ItemStreamDetailBinding extends ViewDataBinding {
    public final View progressBar, itemDetailContainer, mainContent, backButton, playButton;
    public final TextView title, overview;
    public final ImageView thumbnail;

    /**
     * The root given must be inflated from item_stream_detail, since each lookup searches only its
     * subtree.
     */
    public ItemStreamDetailBinding(View root) {
        super(root);
        progressBar = root.findViewById(R.id.progressBar);
        itemDetailContainer = root.findViewById(R.id.itemDetailContainer);
        mainContent = root.findViewById(R.id.mainContent);
        backButton = root.findViewById(R.id.backButton);
        playButton = root.findViewById(R.id.playButton);
        title = root.findViewById(R.id.title);
        overview = root.findViewById(R.id.overview);
        thumbnail = root.findViewById(R.id.thumbnail);
    }
}
