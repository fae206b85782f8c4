package com.google.android.exoplayer2.drm;

import io.reactivex.rxjava3.functions.Consumer;
import logging.Logger;

/**
 * The error consumer of background loads: logs the error.
 */
public final class a_2 {
    public static final Consumer<Throwable> j = error -> Logger.tree.e(error, "Load failed");

    private a_2() {
    }
}
