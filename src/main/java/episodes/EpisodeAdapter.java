package episodes;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnono.ui.seriedetails.SerieDetailsActivity;

import java.util.List;

import model.Episode;

/** A season's episodes; a tap plays the episode. */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SerieDetailsActivity activity;
    private final List<Episode> episodes;

    public EpisodeAdapter(SerieDetailsActivity activity, List<Episode> episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setPadding(24, 24, 24, 24);
        cell.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Episode episode = episodes.get(position);
        ((TextView) holder.itemView).setText(episode.episodePosition + ". " + episode.getName());
        holder.itemView.setOnClickListener(v -> activity.fetchSourcesAndPlay(episode, activity.movie));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }
}
