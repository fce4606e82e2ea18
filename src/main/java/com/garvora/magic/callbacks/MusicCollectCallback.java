package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

/**
 * Told which song was collected.
 */
public interface MusicCollectCallback {
    void onMusic(Music music);
}
