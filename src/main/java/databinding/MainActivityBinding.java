/*
 * Finds the main screen's bottom navigation bar and ad container by id once, in the constructor;
 * either field is null if the root lacks its id.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import info.lorsadex.yourhash.R;

/** The binding of layout activity_main. */
public class MainActivityBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final ViewGroup adContainer;

    public MainActivityBinding(View root) {
        super(root);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
        adContainer = root.findViewById(R.id.ad_container);
    }
}
