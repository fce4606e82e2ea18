/*
 * Wraps one Music object in a public mutable field.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.Music;

public class MusicHolder {
    public Music music;

    public MusicHolder(Music music) {
        this.music = music;
    }
}
