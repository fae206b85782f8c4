/*
 * Replaces the pending activity transition with the platform fade-in and fade-out animations; call
 * it right after startActivity or finish.
 */
package animation;

import android.app.Activity;

/** The change of screen: a fade. */
public final class Transitions {
    private Transitions() {
    }

    public static void animate(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
