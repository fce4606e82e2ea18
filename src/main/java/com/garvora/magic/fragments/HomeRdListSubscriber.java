/*
 * Action1 adapter created for each HomeRdFragment. Each call casts the emitted value to a raw List
 * and forwards it, so element types are not checked at this point.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

/**
 * Forwards a raw List to onPickFeedsLoaded, a different target from HomeRdListConsumer's onWeekPlaylistsLoaded.
 */
final class HomeRdListSubscriber implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdListSubscriber(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdListSubscriber(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdListSubscriber(homeRdFragment);
    }

    @Override
    public void call(Object pickFeeds) {
        // Null passes the cast; a value that is not a List throws ClassCastException.
        this.fragment.onPickFeedsLoaded((List) pickFeeds);
    }
}
