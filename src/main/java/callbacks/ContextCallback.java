/*
 * A single-method callback invoked once the application context is available.
 */
package callbacks;

/** Told when the application context is ready. */
public interface ContextCallback {
    void onContextReady();
}
