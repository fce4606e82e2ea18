/*
 * Action1 adapter bound to one HomeWtFragment. Each call casts the emitted value to a raw List,
 * checking no element types, and forwards it.
 */
package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

/**
 * Forwards a raw List to onLocalMusicLoaded, a separate path from HomeWtListConsumer's onDownloadsLoaded.
 */
final class HomeWtListSubscriber implements Action1 {
    private final HomeWtFragment fragment;

    private HomeWtListSubscriber(HomeWtFragment homeWtFragment) {
        this.fragment = homeWtFragment;
    }

    public static Action1 create(HomeWtFragment homeWtFragment) {
        return new HomeWtListSubscriber(homeWtFragment);
    }

    private static Action1 newInstance(HomeWtFragment homeWtFragment) {
        return new HomeWtListSubscriber(homeWtFragment);
    }

    @Override
    public void call(Object items) {
        // Null passes the cast and reaches onLocalMusicLoaded; any non-List value throws
        // ClassCastException.
        this.fragment.onLocalMusicLoaded((List) items);
    }
}
