/*
 * Error callback bound to one HomeRdFragment: create captures the fragment, and call casts the
 * emitted value to Throwable before handing it to that fragment.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * Per-fragment error action. Unlike the static error singletons, it passes the fragment to
 * onSingerLoadError.
 */
final class HomeRdErrorSubscriber implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdErrorSubscriber(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdErrorSubscriber(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdErrorSubscriber(homeRdFragment);
    }

    @Override
    public void call(Object error) {
        // A non-Throwable value throws ClassCastException here; null passes the cast unchanged.
        this.fragment.onSingerLoadError((Throwable) error);
    }
}
