package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

/**
 * Told which song was downloaded.
 */
public interface MusicDownloadCallback {
    void onMusic(Music music);
}
