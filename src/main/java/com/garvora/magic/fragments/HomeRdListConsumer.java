package com.garvora.magic.fragments;

import java.util.List;

import rx.functions.Action1;

/**
 * Hands a raw List to onWeekPlaylistsLoaded for the captured fragment. Element types are not checked here.
 */
final class HomeRdListConsumer implements Action1 {
    private final HomeRdFragment fragment;

    private HomeRdListConsumer(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static Action1 create(HomeRdFragment homeRdFragment) {
        return new HomeRdListConsumer(homeRdFragment);
    }

    private static Action1 newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdListConsumer(homeRdFragment);
    }

    @Override
    public void call(Object playlists) {
        // Only the List cast is enforced, and null passes through.
        this.fragment.onWeekPlaylistsLoaded((List) playlists);
    }
}
