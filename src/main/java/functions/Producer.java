/*
 * Functional interface with one no-argument get() that returns a T.
 */
package functions;

/** Produces a value. */
public interface Producer<T> {
    T get();
}
