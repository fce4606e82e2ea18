/*
 * Turns an RxJava error callback into a call to onPlaylistRankError on the HomeRdFragment captured
 * by create. The value is cast to Throwable, so other types throw ClassCastException and null is
 * passed on.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class HomeRdErrorConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdErrorConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdErrorConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdErrorConsumer(homeRdFragment);
    }

    @Override
    public void call(Object error) {
        this.fragment.onPlaylistRankError((Throwable) error);
    }
}
