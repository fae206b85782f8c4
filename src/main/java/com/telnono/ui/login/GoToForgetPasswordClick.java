/*
 * Debounced click handler that LoginActivity_ViewBinding attaches to the forget-password view. An
 * accepted click calls goToForgetPassword on the bound activity.
 */
package com.telnono.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GoToForgetPasswordClick extends DebouncingOnClickListener {
    public final LoginActivity target;

    public GoToForgetPasswordClick(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.goToForgetPassword();
    }
}
