/*
 * Observable source for starting playback. Each subscription passes the stored URL, the
 * MediaPlayer and that subscriber to MediaPlayerWrapper.setDataSourceAsync. That method is then
 * responsible for emitting to the subscriber.
 */
package com.garvora.magic.services;

import android.media.MediaPlayer;

import rx.Observable;
import rx.Subscriber;

final class PlaybackStartAction implements Observable.OnSubscribe {

    private final String url;
    private final MediaPlayer player;

    private PlaybackStartAction(String url, MediaPlayer player) {
        this.url = url;
        this.player = player;
    }

    /**
     * Uses the raw OnSubscribe type, so the subscriber arrives as Object in call.
     */
    public static Observable.OnSubscribe create(String url, MediaPlayer player) {
        return new PlaybackStartAction(url, player);
    }

    private static Observable.OnSubscribe createInternal(String url, MediaPlayer player) {
        return new PlaybackStartAction(url, player);
    }

    /**
     * The argument is cast to Subscriber before it is passed on; any other type throws ClassCastException.
     */
    @Override
    public void call(Object subscriber) {
        HyPlayerService.MediaPlayerWrapper.setDataSourceAsync(url, player, (Subscriber) subscriber);
    }
}
