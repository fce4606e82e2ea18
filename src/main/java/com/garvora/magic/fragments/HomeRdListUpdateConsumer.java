package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

/**
 * Forwards a raw List to onSlidesLoaded. Element types are not checked here.
 */
final class HomeRdListUpdateConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdListUpdateConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdListUpdateConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdListUpdateConsumer(homeRdFragment);
    }

    @Override
    public void call(Object slides) {
        // Null passes the cast and reaches onSlidesLoaded.
        this.fragment.onSlidesLoaded((List) slides);
    }
}
