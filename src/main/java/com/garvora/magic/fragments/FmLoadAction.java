/*
 * Rx success callback that passes the emitted value, cast to a raw ArrayList, to
 * FmFragment.onPlaylistLoaded; a non-ArrayList value throws ClassCastException first.
 */
package com.garvora.magic.fragments;

import java.util.ArrayList;

import rx.functions.Action1;

final class FmLoadAction implements Action1 {

    private final FmFragment fragment;
    private FmLoadAction(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object musics) {
        fragment.onPlaylistLoaded((ArrayList) musics);
    }

    public static Action1 of(FmFragment fragment) {
        return new FmLoadAction(fragment);
    }
}
