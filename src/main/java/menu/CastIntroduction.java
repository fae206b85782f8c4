/*
 * A Runnable that builds the cast button's introductory overlay, shows it, and clears the
 * activity's reference when it is dismissed.
 */
package menu;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.telnono.ui.base.BaseActivity;

import info.lorsadex.yourhash.R;

/** Shows, once, the overlay that introduces the cast button. */
public final class CastIntroduction implements Runnable {
    private final BaseActivity activity;

    public CastIntroduction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // setSingleTime lets the Cast framework show the overlay only once. The dismiss listener
        // nulls the field, so the activity does not keep a dismissed overlay.
        activity.mIntroductoryOverlay = new IntroductoryOverlay.Builder(activity, activity.mediaRouteMenuItem)
                .setTitleText(activity.getString(R.string.introducing_cast))
                .setSingleTime()
                .setOnOverlayDismissedListener(() -> activity.mIntroductoryOverlay = null)
                .build();
        activity.mIntroductoryOverlay.show();
    }
}
