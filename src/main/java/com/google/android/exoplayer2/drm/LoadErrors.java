/*
 * A shared error consumer for background RxJava loads: it logs the throwable with a fixed message
 * and does not rethrow it.
 */
package com.google.android.exoplayer2.drm;

import io.reactivex.rxjava3.functions.Consumer;
import logging.Logger;

/**
 * The error consumer of background loads: logs the error.
 */
public final class LoadErrors {
    public static final Consumer<Throwable> LOG = error -> Logger.tree.e(error, "Load failed");

    private LoadErrors() {
    }
}
