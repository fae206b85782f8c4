/*
 * Builds three square dots in code and starts a looping alpha animation on each during
 * construction, so a layout only has to place the view. Only the two-argument constructor used by
 * layout inflation exists.
 */
package info.lorsadex.yourhash.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Three dots that fade in and out one after the other while something loads.
 */
public class ViewLoadingDotsFade extends LinearLayout {

    public ViewLoadingDotsFade(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Ten density-independent pixels: at a density of 2.0 each dot is 20 px square, with 10 px
        // of margin on each side.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(info.lorsadex.yourhash.R.drawable.dot);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
            AlphaAnimation fade = new AlphaAnimation(1f, 0.2f);
            fade.setDuration(600);
            // Offsets of 0, 200 and 400 ms stagger the dots. REVERSE with INFINITE repeats fades
            // each dot from 1 to 0.2 and back, 600 ms each way.
            fade.setStartOffset(i * 200L);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            dot.startAnimation(fade);
        }
    }
}
