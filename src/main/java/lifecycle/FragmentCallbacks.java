/*
 * Before attaching, hands each fragment that implements Injectable to the application's injector;
 * other fragments pass through untouched.
 */
package lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telnono.di.Injectable;

import injection.HasInjector;

/**
 * Injects each fragment marked Injectable before it attaches.
 */
public class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // The application context must implement HasInjector, or this cast throws
        // ClassCastException.
        if (f instanceof Injectable) {
            ((HasInjector) context.getApplicationContext()).injector().inject(f);
        }
    }
}
