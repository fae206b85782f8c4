/*
 * Observer for the movie screen's stream result: it hides the streams loader and copies the
 * result's videos onto the shown movie.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.telnono.ui.moviedetails.MovieDetailsActivity;

import results.StreamResult;

/** Puts the streams read on resume on the shown movie and hides their loader. */
public class StreamObserver implements Observer<StreamResult> {
    private final MovieDetailsActivity activity;

    public StreamObserver(MovieDetailsActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public void onChanged(StreamResult result) {
        // Returns early when the binding is gone, because there are no views to update.
        if (activity.binding == null) {
            return;
        }
        activity.binding.streamsLoader.setVisibility(View.GONE);
        // A null result, null videos or no movie leaves the existing videos unchanged, but the
        // loader still hides.
        if (activity.movie != null && result != null && result.videos != null) {
            activity.movie.videos = result.videos;
        }
    }
}
