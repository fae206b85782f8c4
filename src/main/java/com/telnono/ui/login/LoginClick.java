/*
 * Debounced click handler that LoginActivity_ViewBinding attaches to the login button. Each
 * accepted click runs LoginActivity.login.
 */
package com.telnono.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClick extends DebouncingOnClickListener {
    public final LoginActivity target;

    public LoginClick(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.login();
    }
}
