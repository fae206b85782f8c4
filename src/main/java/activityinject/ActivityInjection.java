/*
 * Casts the activity's Application to HasInjector and passes the activity to its injector. An
 * application that does not implement HasInjector makes the cast throw ClassCastException.
 */
package activityinject;

import android.app.Activity;

import injection.HasInjector;

/**
 * Injects an activity's @Inject fields through the application's injector.
 */
public final class ActivityInjection {
    private ActivityInjection() {
    }

    public static void inject(Activity activity) {
        ((HasInjector) activity.getApplication()).injector().inject((Object) activity);
    }
}
