/*
 * Each time the movie LiveData emits, this observer stores the movie on the details activity and
 * fills the bound views: title, overview, rating, genres, year and images. It then starts
 * observing the view model's cast and related lists and wires the play, download and back buttons.
 * Last, it swaps the progress bar for the content layouts. play gates playback behind the premium
 * and watch-ads check, and image loads a resolved URL into a view.
 */
package listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.telnono.ui.moviedetails.MovieDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import core.AppService;
import details.Cast;
import fc.Genre;
import of.DialogUtils;
import xb.Movie;

/** Fills the movie screen from the API's movie and answers its buttons. */
public class MovieObserver implements Observer<Movie> {
    private final MovieDetailsActivity activity;

    public MovieObserver(MovieDetailsActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Movie movie) {
        // The buttons below read activity.movie when clicked, so they always act on the latest
        // emitted movie.
        activity.movie = movie;
        activity.binding.title.setText(movie.getTitle());
        activity.binding.overview.setText(movie.getOverview());
        activity.binding.rating.setText(String.valueOf(movie.getVoteAverage()));
        List<String> genres = new ArrayList<>();
        // getGenres must not return null, or this loop throws NullPointerException. An empty list
        // leaves the genre text empty.
        for (Genre genre : movie.getGenres()) {
            genres.add(genre.getName());
        }
        activity.binding.genres.setText(String.join(", ", genres));
        // If the release date cannot be parsed, the year is blanked and the rest of the screen
        // still fills.
        try {
            activity.setReleaseYear(movie.getReleaseDate());
        } catch (ParseException e) {
            activity.binding.releaseYear.setText("");
        }
        image(movie.getPosterPath(), activity.binding.poster);
        image(movie.getBackdropPath(), activity.binding.backdrop);
        // The cast and related lists are observed only after a movie has arrived, and they follow
        // the activity's lifecycle.
        activity.movieDetailViewModel.movieCast.observe(activity, cast -> {
            List<String> names = new ArrayList<>();
            for (Cast member : cast) {
                names.add(member.name);
            }
            activity.binding.cast.setText(String.join(", ", names));
        });
        activity.movieDetailViewModel.relatedMovies.observe(activity, related -> {
            List<String> titles = new ArrayList<>();
            for (Movie item : related) {
                titles.add(item.getTitle());
            }
            activity.binding.related.setText(String.join(", ", titles));
        });
        activity.binding.playButton.setOnClickListener(v -> play(activity.movie));
        activity.binding.downloadButton.setOnClickListener(v -> activity.showDownloadsDialog(activity.movie));
        activity.binding.backButton.setOnClickListener(v -> activity.onBackPressed());
        // The content shows only once every field above is set, so the user never sees a
        // half-filled screen.
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE);
        activity.binding.footerLayout.setVisibility(View.VISIBLE);
    }

    /** Plays through the premium and watch-ads gate; no video tells that nothing streams. */
    void play(Movie movie) {
        // A null or empty video list stops here, before the premium gate.
        if (movie.getVideos() == null || movie.getVideos().isEmpty()) {
            DialogUtils.showNoStreams(activity);
            return;
        }
        // AppUtils.playGated receives the movie's premium flag, the auth manager and the watch-ads
        // setting. It also gets one callback that plays and one that shows the subscribe dialog.
        util.AppUtils.playGated(activity, movie.getPremium(), activity.authManager, activity.settings.getSettings().getWatchAdsToUnlock(),
                () -> activity.playMovie(movie), () -> activity.showSubscribeDialog(movie, true));
    }

    void image(String url, ImageView view) {
        // A null URL leaves the view with whatever image it already had.
        if (url != null) {
            Glide.with(activity).load(AppService.resolve(url)).into(view);
        }
    }
}
