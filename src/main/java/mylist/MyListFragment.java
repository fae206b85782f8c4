/*
 * Lists the titles of the user's saved items from the app database. The DAO query runs on the
 * background scheduler, and results are delivered on the main thread. Each emission replaces the
 * adapter's rows. The subscription starts in onCreateView and is disposed in onDestroyView, so
 * updates stop once the view is gone.
 */
package mylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dao.ListItem;
import datasync.DataManager;
import info.lorsadex.yourhash.R;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import mainthread.MainThreadScheduler;
import scheduling.WorkSchedulers;

/** My list: the titles the user keeps in the app's database. */
public class MyListFragment extends Fragment {
    private Disposable loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ArrayAdapter<String> rows = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(rows);
        // While the adapter is empty, including before the first emission, the list_empty view
        // shows instead.
        list.setEmptyView(view.findViewById(R.id.list_empty));
        loading = DataManager.instance.repository.database.listDao().loadAll()
                .subscribeOn(WorkSchedulers.background).observeOn(MainThreadScheduler.get())
                .subscribe(items -> {
                    // Clearing first makes each emission a full replacement, so titles are never
                    // listed twice.
                    rows.clear();
                    for (ListItem item : items) {
                        rows.add(item.title);
                    }
                }, error -> Logger.tree.e(error, "My list"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set loading; disposing stops further emissions from
        // touching the adapter.
        loading.dispose();
    }
}
