/*
 * Maps a layout resource id to the binding object for an inflated view. It checks the known ids in
 * turn and returns null for any layout it does not know.
 */
package androidx.databinding;

import android.view.View;

import databinding.ActivityEmbedBinding;
import databinding.ActivitySplashBinding;
import databinding.MainActivityBinding;
import info.lorsadex.yourhash.R;

/** The app's layouts that have a binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new MainActivityBinding(view);
        }
        if (layoutId == R.layout.activity_embed) {
            // Unlike the other layouts, this one's binding is built through its static bind
            // factory rather than a constructor.
            return ActivityEmbedBinding.bind(view);
        }
        if (layoutId == R.layout.activity_splash) {
            return new ActivitySplashBinding(view);
        }
        if (layoutId == R.layout.item_movie_detail) {
            return new databinding.ItemMovieDetailBinding(view);
        }
        if (layoutId == R.layout.layout_episode_notifcation) {
            return new tc.EpisodeNotificationBinding(view);
        }
        if (layoutId == R.layout.serie_details) {
            return new databinding.SerieDetailsBinding(view);
        }
        if (layoutId == R.layout.item_anime_detail) {
            return new databinding.ItemAnimeDetailBinding(view);
        }
        if (layoutId == R.layout.item_stream_detail) {
            return new databinding.ItemStreamDetailBinding(view);
        }
        // Null means this mapper has no binding for the layout id, so callers must check for it.
        return null;
    }
}
