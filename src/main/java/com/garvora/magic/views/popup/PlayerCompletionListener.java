package com.garvora.magic.views.popup;

import android.media.MediaPlayer;

/**
 * Passes the finished MediaPlayer and the captured MusicPayPopup to MusicPayPopup.releasePlayer. The
 * listener keeps the popup referenced while registered.
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MusicPayPopup popup;

    private PlayerCompletionListener(MusicPayPopup musicPayPopup) {
        this.popup = musicPayPopup;
    }

    public static MediaPlayer.OnCompletionListener of(MusicPayPopup musicPayPopup) {
        return new PlayerCompletionListener(musicPayPopup);
    }

    private static MediaPlayer.OnCompletionListener create(MusicPayPopup musicPayPopup) {
        return new PlayerCompletionListener(musicPayPopup);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.popup.releasePlayer(mediaPlayer);
    }
}
