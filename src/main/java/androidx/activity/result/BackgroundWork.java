/*
 * Subscribes a Completable on the given scheduler and adds the subscription to the composite, so
 * clearing or disposing the composite cancels the work.
 */
package androidx.activity.result;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class BackgroundWork {
    private BackgroundWork() {
    }

    /** Runs the work on the scheduler; the disposables can cancel it. */
    public static void run(Completable work, Scheduler scheduler, CompositeDisposable disposables) {
        disposables.add(work.subscribeOn(scheduler).subscribe());
    }
}
