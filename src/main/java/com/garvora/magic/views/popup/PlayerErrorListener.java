/*
 * A stateless, shared MediaPlayer error listener. It passes each error, with both codes, to the
 * static MusicPayPopup.onPlayerError and returns that method's answer on whether the error was
 * handled.
 */
package com.garvora.magic.views.popup;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    private static final PlayerErrorListener INSTANCE = new PlayerErrorListener();

    private PlayerErrorListener() {
    }

    public static MediaPlayer.OnErrorListener instance() {
        return INSTANCE;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int i) {
        return MusicPayPopup.onPlayerError(mediaPlayer, what, i);
    }
}
