/*
 * Debounced click handler that LoginActivity_ViewBinding attaches to the register link. An
 * accepted click runs goToRegister on the bound activity.
 */
package com.telnono.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GoToRegisterClick extends DebouncingOnClickListener {
    public final LoginActivity target;

    public GoToRegisterClick(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.goToRegister();
    }
}
