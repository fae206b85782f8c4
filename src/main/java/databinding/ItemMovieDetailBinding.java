/*
 * Finds every view of the movie detail layout by id once, in the constructor; a field whose id the
 * root lacks stays null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.lorsadex.yourhash.R;

/** The views of layout item_movie_detail. */
public class ItemMovieDetailBinding extends ViewDataBinding {
    /**
     * Plain View fields cover the containers, loaders and buttons that are only shown, hidden or
     * clicked.
     */
    public final View backButton, progressBar, contentLayout, headerLayout, footerLayout, downloadButton, restrictedLayout,
            streamsLoader, playButton;
    public final TextView releaseYear, title, rating, genres, overview, cast, related;
    public final ImageView poster, backdrop;

    /**
     * The root must be inflated from item_movie_detail, since findViewById searches only that
     * root's subtree.
     */
    public ItemMovieDetailBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        progressBar = root.findViewById(R.id.progressBar);
        contentLayout = root.findViewById(R.id.contentLayout);
        headerLayout = root.findViewById(R.id.headerLayout);
        footerLayout = root.findViewById(R.id.footerLayout);
        downloadButton = root.findViewById(R.id.downloadButton);
        restrictedLayout = root.findViewById(R.id.restrictedLayout);
        streamsLoader = root.findViewById(R.id.streamsLoader);
        playButton = root.findViewById(R.id.playButton);
        releaseYear = root.findViewById(R.id.releaseYear);
        title = root.findViewById(R.id.title);
        rating = root.findViewById(R.id.rating);
        genres = root.findViewById(R.id.genres);
        overview = root.findViewById(R.id.overview);
        cast = root.findViewById(R.id.cast);
        related = root.findViewById(R.id.related);
        poster = root.findViewById(R.id.poster);
        backdrop = root.findViewById(R.id.backdrop);
    }
}
