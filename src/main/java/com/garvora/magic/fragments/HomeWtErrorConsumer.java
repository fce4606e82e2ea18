/*
 * Binds one HomeWtFragment through create. call casts the emitted error to Throwable and hands it
 * to that fragment, which stays referenced for as long as the action is.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * Per-fragment error action forwarding to onDownloadError on the captured HomeWtFragment.
 */
final class HomeWtErrorConsumer implements Action1 {
    private final HomeWtFragment fragment;

    private HomeWtErrorConsumer(HomeWtFragment homeWtFragment) {
        this.fragment = homeWtFragment;
    }

    public static Action1 create(HomeWtFragment homeWtFragment) {
        return new HomeWtErrorConsumer(homeWtFragment);
    }

    private static Action1 newInstance(HomeWtFragment homeWtFragment) {
        return new HomeWtErrorConsumer(homeWtFragment);
    }

    @Override
    public void call(Object error) {
        this.fragment.onDownloadError((Throwable) error);
    }
}
