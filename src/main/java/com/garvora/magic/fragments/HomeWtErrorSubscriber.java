/*
 * Created once for each HomeWtFragment by create. call casts the emitted value to Throwable before
 * forwarding it, so a value of another type throws ClassCastException.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * Error action tied to one HomeWtFragment, forwarding to onLocalMusicError rather than onDownloadError.
 */
final class HomeWtErrorSubscriber implements Action1 {
    private final HomeWtFragment fragment;

    private HomeWtErrorSubscriber(HomeWtFragment homeWtFragment) {
        this.fragment = homeWtFragment;
    }

    public static Action1 create(HomeWtFragment homeWtFragment) {
        return new HomeWtErrorSubscriber(homeWtFragment);
    }

    private static Action1 newInstance(HomeWtFragment homeWtFragment) {
        return new HomeWtErrorSubscriber(homeWtFragment);
    }

    @Override
    public void call(Object error) {
        // Null passes the cast and reaches onLocalMusicError unchanged.
        this.fragment.onLocalMusicError((Throwable) error);
    }
}
