package com.garvora.magic.listener;

import com.garvora.magic.models.Music;

/**
 * Told about a song.
 */
public interface MusicListener {
    void onMusic(Music music);
}
