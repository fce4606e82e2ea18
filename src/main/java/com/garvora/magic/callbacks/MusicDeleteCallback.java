package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

/**
 * Told which song was deleted.
 */
public interface MusicDeleteCallback {
    void onMusic(Music music);
}
