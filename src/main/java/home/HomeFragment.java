package home;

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
import com.telnono.ui.viewmodels.HomeViewModel;

import javax.inject.Inject;

import info.lorsadex.yourhash.R;
import search.SearchResponse;

/** The home tab: a search over the catalogue and its results. */
public class HomeFragment extends Fragment implements Injectable {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public HomeViewModel homeViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        EditText query = view.findViewById(R.id.search_query);
        ArrayAdapter<String> results = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.search_results)).setAdapter(results);
        query.setOnEditorActionListener((field, action, event) -> {
            homeViewModel.search(field.getText().toString(), "all");
            return true;
        });
        homeViewModel.homeItems.observe(getViewLifecycleOwner(), response -> {
            results.clear();
            if (response.results != null) {
                for (SearchResponse.Result result : response.results) {
                    results.add(result.title);
                }
            }
        });
        return view;
    }
}
