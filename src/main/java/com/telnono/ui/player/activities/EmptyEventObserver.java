/*
 * Observer of PlaybackResult whose callbacks all do nothing, so subscribing with it runs the
 * source only for its side effects and silently drops every item and error.
 */
package com.telnono.ui.player.activities;

import android.annotation.SuppressLint;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import gc.PlaybackResult;

public final class EmptyEventObserver implements Observer<PlaybackResult> {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onError(Throwable ignore) {

    }

    @Override
    public final void onSubscribe(Disposable b) {
    }

    @Override
    public final void onNext(PlaybackResult o) {

    }

    @Override
    public final void onComplete() {
    }

}
