/*
 * A Runnable that, when run, builds a Cast IntroductoryOverlay over the series screen's cast menu
 * item, stores it in activity.castOverlay and shows it. The dismiss listener clears that field
 * again. castMenuItem must already be set when the Runnable runs.
 */
package e3;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.telnono.ui.seriedetails.SerieDetailsActivity;

import info.lorsadex.yourhash.R;

/** Shows the series screen's one-time introduction of its cast button. */
public class CastIntroduction implements Runnable {
    private final SerieDetailsActivity activity;

    public CastIntroduction(SerieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.castOverlay = new IntroductoryOverlay.Builder(activity, activity.castMenuItem)
                .setTitleText(activity.getString(R.string.introducing_cast)).setSingleTime()
                .setOnOverlayDismissedListener(() -> activity.castOverlay = null).build();
        activity.castOverlay.show();
    }
}
