package com.garvora.magic.views.popup;

import android.media.MediaPlayer;

/**
 * Passes the prepared MediaPlayer and the captured MusicPayPopup to MusicPayPopup.onPlayerPrepared. The
 * listener keeps the popup referenced while registered.
 */
final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    private final MusicPayPopup popup;

    private PlayerPreparedListener(MusicPayPopup musicPayPopup) {
        this.popup = musicPayPopup;
    }

    public static MediaPlayer.OnPreparedListener of(MusicPayPopup musicPayPopup) {
        return new PlayerPreparedListener(musicPayPopup);
    }

    private static MediaPlayer.OnPreparedListener create(MusicPayPopup musicPayPopup) {
        return new PlayerPreparedListener(musicPayPopup);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.popup.onPlayerPrepared(mediaPlayer);
    }
}
