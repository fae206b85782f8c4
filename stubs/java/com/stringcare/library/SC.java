/*
 * Stand-in for the StringCare string-hiding library (not served by the registry). It keeps the
 * context supplier and the pending listeners the app sets up, and reveals nothing: b(String)
 * gives back what it is handed.
 */
package com.stringcare.library;

import android.content.Context;

import java.util.ArrayList;

import callbacks.ContextCallback;
import functions.Producer;

public final class SC {
    /** The context supplier. */
    public static Producer<? extends Context> a;
    /** Listeners waiting for the context. */
    public static ArrayList<ContextCallback> b = new ArrayList<>();

    private SC() {
    }

    /** Stand-in for reveal: decodes nothing. */
    public static String b(String value) {
        return value;
    }
}
