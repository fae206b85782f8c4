/*
 * Only onAnimationStart acts: setFillAfter(true) keeps the final frame, so faded controls stay
 * hidden instead of snapping back.
 */
package ef;

import android.view.animation.Animation;

/** The controls' fade-out; the animation leaves them hidden. */
public class FadeOutListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        animation.setFillAfter(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
