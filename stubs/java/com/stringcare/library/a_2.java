/*
 * Stand-in for the StringCare library's context supplier (see SC).
 */
package com.stringcare.library;

import android.content.Context;

import functions.Producer;

public final class a_2 implements Producer<Context> {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
