/*
 * Adds nothing to AuthCallback, so a reset posts the same success or failure events.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

/** Posts the password step's outcome, as every auth request does. */
public class ResetPasswordCallback extends AuthCallback {
    public ResetPasswordCallback(MutableLiveData result) {
        super(result);
    }
}
