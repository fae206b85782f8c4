/*
 * Adds nothing to AuthCallback: it posts a success event with the body or a failure event with the
 * message.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

/** Posts the password step's outcome, as every auth request does. */
public class ForgotPasswordCallback extends AuthCallback {
    public ForgotPasswordCallback(MutableLiveData result) {
        super(result);
    }
}
