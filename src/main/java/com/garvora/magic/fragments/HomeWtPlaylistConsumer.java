/*
 * Action1 adapter that create binds to one HomeWtFragment. Each call casts the emitted value to
 * Playlist and forwards it, keeping the fragment referenced.
 */
package com.garvora.magic.fragments;

import com.garvora.magic.models.Playlist;

import rx.functions.Action1;

/**
 * Delivers a single Playlist to onPlaylistLoaded on the captured HomeWtFragment.
 */
final class HomeWtPlaylistConsumer implements Action1 {
    private final HomeWtFragment fragment;

    private HomeWtPlaylistConsumer(HomeWtFragment homeWtFragment) {
        this.fragment = homeWtFragment;
    }

    public static Action1 create(HomeWtFragment homeWtFragment) {
        return new HomeWtPlaylistConsumer(homeWtFragment);
    }

    private static Action1 newInstance(HomeWtFragment homeWtFragment) {
        return new HomeWtPlaylistConsumer(homeWtFragment);
    }

    @Override
    public void call(Object playlist) {
        // A value of any other type throws ClassCastException here; null reaches onPlaylistLoaded
        // unchanged.
        this.fragment.onPlaylistLoaded((Playlist) playlist);
    }
}
