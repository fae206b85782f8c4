/*
 * Writes a loaded series into the screen. It stores the series on the activity, sets the title,
 * overview and year, loads the poster and backdrop through Glide, and fills the season spinner
 * with season names. Choosing a season attaches an EpisodeAdapter for that season's episodes,
 * marks the episodes as loaded and asks the activity for its delayed refresh. The progress bar
 * hides and the details show only at the end, after every binding is set.
 */
package ad;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.telnono.ui.seriedetails.SerieDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import core.AppService;
import details.Season;
import episodes.EpisodeAdapter;
import xb.Movie;

/** Fills the series screen: its details, its seasons, and the chosen season's episodes. */
public class SerieDetailsObserver implements Observer<Movie> {
    private final SerieDetailsActivity activity;

    public SerieDetailsObserver(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Movie serie) {
        // Stored first, so listeners and other activity code that read activity.movie see this
        // series.
        activity.movie = serie;
        activity.binding.title.setText(serie.getName());
        activity.binding.overview.setText(serie.getOverview());
        try {
            activity.showYear(serie.getReleaseDate());
        } catch (ParseException e) {
            // An unparsable release date leaves the year blank instead of failing the whole
            // update.
            activity.binding.releaseYear.setText("");
        }
        // Images are requested only for paths that exist; a null path leaves the view as it was.
        if (serie.getPosterPath() != null) {
            Glide.with(activity).load(AppService.resolve(serie.getPosterPath())).into(activity.binding.poster);
        }
        if (serie.getBackdropPath() != null) {
            Glide.with(activity).load(AppService.resolve(serie.getBackdropPath())).into(activity.binding.backdrop);
        }
        // Spinner positions match serie.seasons indices one to one, and onItemSelected relies on
        // this. For example, position 2 picks seasons.get(2).
        List<String> names = new ArrayList<>();
        for (Season season : serie.seasons) {
            names.add(season.name);
        }
        activity.binding.seasons.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
        activity.binding.seasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new adapter is built on every selection. The loaded flag is set after the
                // adapter is attached, then the activity's refresh is scheduled.
                activity.listAdapter = new EpisodeAdapter(activity, serie.seasons.get(position).episodes);
                activity.binding.recyclerView.setAdapter(activity.listAdapter);
                activity.episodesLoaded = true;
                activity.scheduleDelayedRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // This button's click only closes the screen.
        activity.binding.vpnButton.setOnClickListener(v -> activity.finish());
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.detailsLayout.setVisibility(View.VISIBLE);
    }
}
