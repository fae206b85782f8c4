package com.telnono.ui.player.activities;

import android.annotation.SuppressLint;

import di.j_2;

import playback.PlaybackResult;

public final class EmptyResultObserver implements j_2<PlaybackResult> {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void a(Throwable ignore) {

    }

    @Override
    public final void b(ei.b_2 b) {
    }

    @Override
    public final void c(PlaybackResult o) {

    }

    @Override
    public final void onComplete() {
    }

}
