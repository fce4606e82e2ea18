/*
 * Action that binds a URL and a MediaPlayer. Each value it receives is forwarded to
 * MediaPlayerWrapper.prepareAsync, along with the URL and player.
 */
package com.garvora.magic.services;

import android.media.MediaPlayer;

import rx.functions.Action1;

final class PlaybackCompleteAction implements Action1<Object> {
    private final String url;
    private final MediaPlayer player;

    private PlaybackCompleteAction(String url, MediaPlayer player) {
        this.url = url;
        this.player = player;
    }

    public static Action1<Object> create(String url, MediaPlayer player) {
        return new PlaybackCompleteAction(url, player);
    }

    private static Action1<Object> createInternal(String url, MediaPlayer player) {
        return new PlaybackCompleteAction(url, player);
    }

    @Override
    public void call(Object remoteState) {
        // The emitted value is passed as remoteState without inspection. Its meaning is left to
        // prepareAsync.
        HyPlayerService.MediaPlayerWrapper.prepareAsync(url, player, remoteState);
    }
}
