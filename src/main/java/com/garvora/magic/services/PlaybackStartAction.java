package com.garvora.magic.services;

import android.media.MediaPlayer;

import rx.c_2;
import rx.i;

/**
 * Captures url and player so that setting the data source waits until the argument arrives.
 */
final class PlaybackStartAction implements c_2.a {

    private final String url;
    private final MediaPlayer player;

    private PlaybackStartAction(String url, MediaPlayer player) {
        this.url = url;
        this.player = player;
    }

    public static c_2.a create(String url, MediaPlayer player) {
        return new PlaybackStartAction(url, player);
    }

    private static c_2.a createInternal(String url, MediaPlayer player) {
        return new PlaybackStartAction(url, player);
    }

    /**
     * The argument is cast to i before it is passed on; any other type throws ClassCastException.
     */
    @Override
    public void call(Object obj) {
        HyPlayerService.MediaPlayerWrapper.setDataSourceAsync(url, player, (i) obj);
    }
}
