/*
 * Overrides only failure(), so an error posts the bare message String while a success still posts
 * an AsyncEvent.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

/**
 * Posts a Google login's outcome: an event with the session, or the error message alone, which
 * the login screen does not take for a session.
 */
public class GoogleLoginCallback extends AuthCallback {
    public GoogleLoginCallback(MutableLiveData result) {
        super(result);
    }

    @Override
    protected Object failure(String message) {
        return message;
    }
}
