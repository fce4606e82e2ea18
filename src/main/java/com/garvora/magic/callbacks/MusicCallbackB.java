/*
 * Callback that passes one Music object to the implementer.
 */
package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

public interface MusicCallbackB {
    void onMusic(Music music);
}
