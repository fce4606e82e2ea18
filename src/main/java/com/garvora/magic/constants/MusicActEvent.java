package com.garvora.magic.constants;

/**
 * An action on the current song (MusicActEnum).
 */
public class MusicActEvent {
    public MusicActEnum type;

    public MusicActEvent(MusicActEnum type) {
        this.type = type;
    }
}
