/*
 * Callback with three hooks: onMusic receiving a Music, plus onStart and onStop.
 */
package com.garvora.magic.callbacks;

import com.garvora.magic.models.Music;

public interface MusicControlCallback {
    void onMusic(Music music);

    void onStart();

    void onStop();
}
