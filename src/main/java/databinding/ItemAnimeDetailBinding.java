/*
 * Finds the anime detail layout's views by id once, in the constructor, and keeps them in final
 * fields; any id missing from the given root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.R;

/** The views of layout item_anime_detail, under the names the anime screen uses. */
public class ItemAnimeDetailBinding extends ViewDataBinding {
    /**
     * Typed as plain View, these can only be shown, hidden or given click handlers without a cast.
     */
    public final View progressBar, contentLayout, bannerContainer, restrictedLayout, backButton;
    /** The episode list. */
    public final RecyclerView recyclerView;
    public final TextView title, overview;
    public final ImageView poster;

    /**
     * The root must be inflated from item_anime_detail, since each lookup searches only its
     * subtree.
     */
    public ItemAnimeDetailBinding(View root) {
        super(root);
        progressBar = root.findViewById(R.id.progressBar);
        contentLayout = root.findViewById(R.id.contentLayout);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        restrictedLayout = root.findViewById(R.id.restrictedLayout);
        backButton = root.findViewById(R.id.backButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        title = root.findViewById(R.id.title);
        overview = root.findViewById(R.id.overview);
        poster = root.findViewById(R.id.poster);
    }
}
