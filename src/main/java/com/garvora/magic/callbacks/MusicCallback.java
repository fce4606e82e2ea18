package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

/**
 * Told about a song.
 */
public interface MusicCallback {
    void onMusic(Music music);
}
