/*
 * Debounced click handler that LoginActivity_ViewBinding attaches to the skip button. An accepted
 * click calls LoginActivity.skip.
 */
package com.telnono.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkipClick extends DebouncingOnClickListener {
    public final LoginActivity target;

    public SkipClick(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.skip();
    }
}
