/*
 * Shows one text cell per stream, labelled with its server and quality; a tap asks the system
 * DownloadManager to fetch that stream under the movie's title. streams, activity and movie are
 * public fields the owner sets before use, and a null streams list shows an empty grid.
 */
package components;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import core.AppService;
import models.DownloadHelper;
import nc.VideoSource;
import repository.StreamRepository;
import settings.SettingsManager;
import util.AppUtils;
import xb.Movie;

/** The downloads dialog's grid: one cell a stream; a tap downloads that stream. */
public class StreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<VideoSource> streams;
    public DownloadHelper downloadHelper;
    public Activity activity;
    public Movie movie;
    public StreamRepository streamRepository;
    public SettingsManager settingsManager;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setPadding(24, 24, 24, 24);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoSource stream = streams.get(position);
        ((TextView) holder.itemView).setText(stream.getServer() + " " + stream.getQuality());
        holder.itemView.setOnClickListener(v -> download(stream));
    }

    void download(VideoSource stream) {
        // The link goes through AppService.resolve, so a set app.server property redirects the
        // download too; the notification stays visible while downloading and after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AppService.resolve(stream.getLink())))
                .setTitle(movie.getTitle()).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // enqueue returns once the request is queued, before any bytes arrive; the toast only
        // names the movie.
        AppUtils.showToast(activity, movie.getTitle());
    }

    @Override
    public int getItemCount() {
        return streams == null ? 0 : streams.size();
    }
}
