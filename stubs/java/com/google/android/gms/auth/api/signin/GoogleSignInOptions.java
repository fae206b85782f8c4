/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt): what the app asks of the
 * sign-in.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);

    final String idTokenClientId;
    final String serverClientId;

    GoogleSignInOptions(String idTokenClientId, String serverClientId) {
        this.idTokenClientId = idTokenClientId;
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private String idTokenClientId;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String clientId) {
            idTokenClientId = clientId;
            return this;
        }

        /**
         * requestEmail records nothing in this stub, unlike Google Sign-In, which adds the email
         * scope to the options.
         */
        public Builder requestEmail() {
            return this;
        }

        public Builder requestServerAuthCode(String clientId) {
            serverClientId = clientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, serverClientId);
        }
    }
}
