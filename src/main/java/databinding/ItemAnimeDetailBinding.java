package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.R;

/** The views of layout item_anime_detail, under the names the anime screen uses. */
public class ItemAnimeDetailBinding extends ViewDataBinding {
    /** progressBar, contentLayout, bannerContainer, restrictedLayout, backButton. */
    public final View M, W, D, C, w;
    /** The episode list. */
    public final RecyclerView P;
    public final TextView title, overview;
    public final ImageView poster;

    public ItemAnimeDetailBinding(View root) {
        super(root);
        M = root.findViewById(R.id.progressBar);
        W = root.findViewById(R.id.contentLayout);
        D = root.findViewById(R.id.bannerContainer);
        C = root.findViewById(R.id.restrictedLayout);
        w = root.findViewById(R.id.backButton);
        P = root.findViewById(R.id.recyclerView);
        title = root.findViewById(R.id.title);
        overview = root.findViewById(R.id.overview);
        poster = root.findViewById(R.id.poster);
    }
}
