/*
 * Inflates fragment_list and fills a plain ArrayAdapter with the title of each Content from
 * DataManager.instance. On tap it copies the row's id, title and poster into a fresh Movie and
 * starts the player intent that AppUtils.playerIntent builds from the saved link, with the
 * from_download extra set to yes.
 */
package downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import dao.Content;
import datasync.DataManager;
import info.lorsadex.yourhash.R;
import nc.VideoSource;
import util.AppUtils;
import xb.Movie;

/** The downloads tab: the content rows that DataManager keeps; a row plays in the app's player. */
public class DownloadFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ArrayAdapter<String> rows = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // The same list backs both the titles and the taps, so a row's position equals its list
        // index. The list is read only when the view is created, so content added later appears
        // only after the view is rebuilt.
        List<Content> contents = DataManager.instance.getContents();
        for (Content content : contents) {
            rows.add(content.title);
        }
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, row, position, id) -> {
            Content content = contents.get(position);
            Movie movie = new Movie();
            movie.id = content.id;
            movie.title = content.title;
            movie.posterPath = content.poster;
            startActivity(AppUtils.playerIntent(requireContext(), movie, content.link, null, null, new VideoSource())
                    .putExtra("from_download", "yes"));
        });
        // The empty view shows whenever the adapter has no rows, that is, when DataManager returns
        // no content.
        list.setEmptyView(view.findViewById(R.id.list_empty));
        return view;
    }
}
