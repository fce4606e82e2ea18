package com.garvora.magic.listeners;

import com.garvora.magic.models.Music;

/**
 * Actions on a list of songs: the playlist or the play state changed, a song's menu, sharing.
 */
public interface MusicActionListener {
    void onPlaylistChanged();

    void onPlayStateChanged();

    void showMusicMenu(Music music);

    /** Nothing to share by default. */
    default void onShare() {
    }
}
