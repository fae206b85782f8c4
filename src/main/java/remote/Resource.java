/*
 * An immutable pair of a request's data and its error message, either of which may be null.
 */
package remote;

/** A request's state: its data, or its error message. */
public class Resource<T> {
    public final T data;
    public final String message;

    public Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }
}
