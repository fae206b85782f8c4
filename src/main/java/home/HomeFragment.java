/*
 * Inflates fragment_home, gets a HomeViewModel through the injected factory, and wires a search
 * field to a result list. An editor action on the field calls search with the typed text and the
 * scope "all". The view model's homeItems LiveData then delivers a response, which replaces both
 * the visible titles and the parallel list of results used for taps. A tap builds a Movie from the
 * result's id, title and poster and opens the detail screen chosen by the result's type.
 */
package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.telnono.di.Injectable;
import com.telnono.ui.animes.AnimeDetailsActivity;
import com.telnono.ui.moviedetails.MovieDetailsActivity;
import com.telnono.ui.seriedetails.SerieDetailsActivity;
import com.telnono.ui.streaming.StreamingetailsActivity;
import com.telnono.ui.viewmodels.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import info.lorsadex.yourhash.R;
import search.SearchResponse;
import xb.Movie;

/** The home tab: a search over the catalogue and its results; a result opens its detail screen. */
public class HomeFragment extends Fragment implements Injectable {
    /**
     * Must be set before onCreateView, because the view model is built from it there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public HomeViewModel homeViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        EditText query = view.findViewById(R.id.search_query);
        ArrayAdapter<String> results = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // Kept in step with the adapter rows, so a tapped position indexes the matching result;
        // both are cleared and refilled together.
        List<SearchResponse.Result> shown = new ArrayList<>();
        ListView list = view.findViewById(R.id.search_results);
        list.setAdapter(results);
        list.setOnItemClickListener((parent, row, position, id) -> open(shown.get(position)));
        query.setOnEditorActionListener((field, action, event) -> {
            homeViewModel.search(field.getText().toString(), "all");
            // Returning true consumes every editor action; an empty query is still sent to search.
            return true;
        });
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a
        // re-created view registers one new observer.
        homeViewModel.homeItems.observe(getViewLifecycleOwner(), response -> {
            results.clear();
            shown.clear();
            // A null result list leaves the list empty instead of keeping the old rows.
            if (response.results != null) {
                shown.addAll(response.results);
                for (SearchResponse.Result result : response.results) {
                    results.add(result.title);
                }
            }
        });
        return view;
    }

    private void open(SearchResponse.Result result) {
        // The types serie, anime and streaming pick their own screens; any other type, including
        // null, opens the movie screen, so a result of type "anime" opens AnimeDetailsActivity.
        Class<?> screen = "serie".equals(result.type) ? SerieDetailsActivity.class
                : "anime".equals(result.type) ? AnimeDetailsActivity.class
                : "streaming".equals(result.type) ? StreamingetailsActivity.class : MovieDetailsActivity.class;
        Movie movie = new Movie();
        movie.id = result.id;
        movie.title = result.title;
        movie.posterPath = result.posterPath;
        startActivity(new Intent(requireContext(), screen).putExtra("movie", movie));
    }
}
