/*
 * Gives one shared handle to RxJava's io scheduler, a pool meant for blocking work; the private
 * constructor stops instantiation.
 */
package scheduling;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The background scheduler for I/O work. */
public final class WorkSchedulers {
    public static final Scheduler background = Schedulers.io();

    private WorkSchedulers() {
    }
}
