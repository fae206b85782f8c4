/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.telnono.di;

public abstract class ViewModelModule {
}
