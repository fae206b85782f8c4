/*
 * Wraps an API outcome as either its data or its error, built only through the two factories.
 */
package model;

/** The outcome of an API request: its data, or its error. */
public class AsyncEvent<T> {
    private final T data;
    private final Object error;

    /**
     * Private, so every instance comes from success or failure, and each leaves the other field
     * null.
     */
    private AsyncEvent(T data, Object error) {
        this.data = data;
        this.error = error;
    }

    public static <T> AsyncEvent<T> success(T data) {
        return new AsyncEvent<>(data, null);
    }

    public static <T> AsyncEvent<T> failure(Object error) {
        return new AsyncEvent<>(null, error);
    }

    public T getData() {
        return data;
    }

    public Object getError() {
        return error;
    }
}
