/*
 * Action1 adapter bound to a HomeWtFragment by create. call casts the emitted value to a raw List
 * with no element check and forwards it.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

/**
 * Hands a raw List to onDownloadsLoaded for the captured HomeWtFragment.
 */
final class HomeWtListConsumer implements Action1 {
    private final HomeWtFragment fragment;

    private HomeWtListConsumer(HomeWtFragment homeWtFragment) {
        this.fragment = homeWtFragment;
    }

    public static Action1 create(HomeWtFragment homeWtFragment) {
        return new HomeWtListConsumer(homeWtFragment);
    }

    private static Action1 newInstance(HomeWtFragment homeWtFragment) {
        return new HomeWtListConsumer(homeWtFragment);
    }

    @Override
    public void call(Object items) {
        // A non-List value throws ClassCastException; null passes through to onDownloadsLoaded.
        this.fragment.onDownloadsLoaded((List) items);
    }
}
