package com.garvora.magic.constants;

import com.garvora.magic.models.Music;

/**
 * Posted when the player moves to another song.
 */
public class CurrentMusicEvent {
    public Music music;

    public CurrentMusicEvent(Music music) {
        this.music = music;
    }
}
