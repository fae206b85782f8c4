/*
 * Writes a loaded anime into the screen. It stores the anime on the activity, sets the title and
 * overview, loads the poster, and flattens every season's episodes into one list for a new
 * ItemAdapter. After the views are shown, it marks the view ready and asks the activity to launch
 * whatever was waiting for it.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.telnono.ui.animes.AnimeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import core.AppService;
import details.Season;
import model.Episode;
import xb.Movie;

/** Fills the anime screen: its details and its episodes, season after season. */
public class DetailsObserver implements Observer<Movie> {
    private final AnimeDetailsActivity activity;

    public DetailsObserver(AnimeDetailsActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Movie anime) {
        activity.movie = anime;
        activity.binding.title.setText(anime.getName());
        activity.binding.overview.setText(anime.getOverview());
        if (anime.getPosterPath() != null) {
            Glide.with(activity).load(AppService.resolve(anime.getPosterPath())).into(activity.binding.poster);
        }
        // Rows follow season order, then episode order within each season. For example, seasons of
        // 3 and 2 episodes give five rows, with season one first.
        List<Episode> episodes = new ArrayList<>();
        for (Season season : anime.seasons) {
            episodes.addAll(season.episodes);
        }
        activity.itemAdapter = new ItemAdapter(activity, episodes);
        activity.binding.recyclerView.setAdapter(activity.itemAdapter);
        activity.binding.backButton.setOnClickListener(v -> activity.finish());
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        // The flag is set before launchWhenReady, so that call sees the view as ready.
        activity.viewReady = true;
        activity.launchWhenReady();
    }
}
