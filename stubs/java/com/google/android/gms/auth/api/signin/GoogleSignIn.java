/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): reads the sign-in screen's
 * answer. An answer that carries a server auth code is a signed-in account; anything else is
 * the "sign-in cancelled" failure (status 12501).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_SERVER_AUTH_CODE = "serverAuthCode";
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * The activity is ignored; the client keeps only the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(EXTRA_SERVER_AUTH_CODE);
        if (code == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(code), null);
    }
}
