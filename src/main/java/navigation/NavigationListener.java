/*
 * Handles the bottom navigation. Selecting the home or download tab asks the activity to show a
 * new instance of that screen's fragment, tagged with the fragment class's simple name.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.telnono.ui.base.BaseActivity;

import downloads.DownloadFragment;
import home.HomeFragment;
import info.lorsadex.yourhash.R;

/** The bottom navigation: each tab shows its screen. */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    private final BaseActivity activity;

    public NavigationListener(BaseActivity activity, int index) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every selection builds a new fragment, even when the same tab is picked again.
        if (item.getItemId() == R.id.navigation_home) {
            activity.showFragment(new HomeFragment(), HomeFragment.class.getSimpleName());
        } else if (item.getItemId() == R.id.navigation_download) {
            activity.showFragment(new DownloadFragment(), DownloadFragment.class.getSimpleName());
        }
        // True is returned for every item, including ids not handled above, so the bar always
        // marks the tapped tab as selected.
        return true;
    }
}
