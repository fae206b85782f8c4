package downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dao.Content;
import datasync.DataManager;
import info.lorsadex.yourhash.R;

/** The downloads tab: the content rows that DataManager keeps. */
public class DownloadFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ArrayAdapter<String> rows = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        for (Content content : DataManager.instance.getContents()) {
            rows.add(content.title);
        }
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(rows);
        list.setEmptyView(view.findViewById(R.id.list_empty));
        return view;
    }
}
