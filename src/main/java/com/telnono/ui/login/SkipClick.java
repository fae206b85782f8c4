package com.telnono.ui.login;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on btn_skip, forwarded to LoginActivity.skip().
 */
public final class SkipClick extends DebouncingOnClickListener {
    public final LoginActivity target;

    public SkipClick(LoginActivity activity) {
        this.target = activity;
    }

    @Override
    public final void a() {
        this.target.skip();
    }
}
