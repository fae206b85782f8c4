/*
 * Finds the series detail layout's views by id once, in the constructor, including the season
 * Spinner and the RecyclerView; an id missing from the root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.lorsadex.yourhash.R;

/** The views of layout serie_details. */
public class SerieDetailsBinding extends ViewDataBinding {
    /**
     * Plain View fields are the button, loader and layouts that are shown, hidden or clicked
     * without a cast.
     */
    public final View vpnButton, progressBar, detailsLayout, extraLayout, hideableLayout;
    public final RecyclerView recyclerView;
    public final TextView releaseYear, title, overview;
    public final ImageView poster, backdrop;
    /**
     * The Spinner's adapter and selection listener are set by the code using this binding, not
     * here.
     */
    public final Spinner seasons;

    public SerieDetailsBinding(View root) {
        super(root);
        vpnButton = root.findViewById(R.id.vpnButton);
        progressBar = root.findViewById(R.id.progressBar);
        detailsLayout = root.findViewById(R.id.detailsLayout);
        extraLayout = root.findViewById(R.id.extraLayout);
        hideableLayout = root.findViewById(R.id.hideableLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        releaseYear = root.findViewById(R.id.releaseYear);
        title = root.findViewById(R.id.title);
        overview = root.findViewById(R.id.overview);
        poster = root.findViewById(R.id.poster);
        backdrop = root.findViewById(R.id.backdrop);
        seasons = root.findViewById(R.id.seasons);
    }
}
