/*
 * Declares the per-instance inject contract; activities use the static helper, which delegates to
 * ActivityInjection.
 */
package injection;

import android.app.Activity;

import activityinject.ActivityInjection;

/**
 * Fills the @Inject members of an instance.
 */
public interface Injector<T> {
    void inject(T instance);

    /** Injects an activity through its application's injector. */
    static void inject(Activity activity) {
        ActivityInjection.inject(activity);
    }
}
