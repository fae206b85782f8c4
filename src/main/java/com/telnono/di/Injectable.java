package com.telnono.di;

/**
 * Marker interface for injectable classes.
 */
public interface Injectable {
}
