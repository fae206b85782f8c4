/*
 * A shared no-op RxJava Action for subscribers that need a completion callback but have nothing to
 * do on completion.
 */
package actions;

import io.reactivex.rxjava3.functions.Action;

/** Does nothing on completion. */
public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {
    }

    @Override
    public void run() {
    }
}
