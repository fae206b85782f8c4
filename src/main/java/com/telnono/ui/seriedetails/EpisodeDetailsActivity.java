/*
 * Builds a screen in code for an Episode passed as the "movie" extra: two text lines and a button.
 * From the episode it makes a bare Movie holding only the show's id. That Movie is both the extra
 * for the show's detail screen and the key for requesting the show's details from AnimeViewModel
 * or SerieDetailViewModel, chosen by the episode's type. When the details arrive, showNewest fills
 * the two text lines.
 */
package com.telnono.ui.seriedetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.telnono.ui.animes.AnimeDetailsActivity;
import com.telnono.ui.viewmodels.AnimeViewModel;
import com.telnono.ui.viewmodels.SerieDetailViewModel;

import javax.inject.Inject;

import details.Season;
import episodes.Episode;
import info.lorsadex.yourhash.R;
import injection.Injector;
import xb.Movie;

/**
 * A pushed episode's screen, in its plainest form: the show and its newest episode, and a button
 * to the show's screen, where it plays.
 */
public class EpisodeDetailsActivity extends AppCompatActivity {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public TextView showView, episodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so viewModelFactory is set before the
        // ViewModelProvider below uses it.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        // There is no null check, so starting this activity without an Episode under "movie" makes
        // the type lookup below throw.
        Episode episode = getIntent().getParcelableExtra("movie");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        showView = new TextView(this);
        episodeView = new TextView(this);
        Button open = new Button(this);
        open.setText(R.string.play);
        layout.addView(showView);
        layout.addView(episodeView);
        layout.addView(open);
        setContentView(layout);
        // Only an exact "anime" type takes the anime path; any other value, null included, goes to
        // the series screen and view model.
        boolean anime = "anime".equals(episode.type);
        Movie show = new Movie();
        show.setTmdbId(episode.getShowId());
        // The flag and show are captured when the listener is made, so a tap always opens the
        // screen chosen here, even before the details load.
        open.setOnClickListener(v -> startActivity(new Intent(this, anime ? AnimeDetailsActivity.class : SerieDetailsActivity.class)
                .putExtra("movie", show)));
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), viewModelFactory);
        if (anime) {
            AnimeViewModel model = provider.get(AnimeViewModel.class);
            model.detailsLiveData.observe(this, this::showNewest);
            model.loadAnime(show.getId());
        } else {
            SerieDetailViewModel model = provider.get(SerieDetailViewModel.class);
            model.serieDetail.observe(this, this::showNewest);
            model.getSerieDetail(show.getId());
        }
    }

    /**
     * Shows the last season in the list and that season's last episode, so the lists are taken to
     * run from oldest to newest. For seasons with 1 and 3 episodes, it shows episode index 2 of
     * season index 1. An empty seasons or episodes list throws IndexOutOfBoundsException.
     */
    void showNewest(Movie show) {
        showView.setText(show.getName());
        Season season = show.seasons.get(show.seasons.size() - 1);
        episodeView.setText(season.episodes.get(season.episodes.size() - 1).getName());
    }
}
