/*
 * Wraps the splash layout's root; rootLayout is that root itself, with no lookup.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of layout activity_splash. */
public class ActivitySplashBinding extends ViewDataBinding {
    public final View rootLayout;

    public ActivitySplashBinding(View root) {
        super(root);
        rootLayout = root;
    }
}
