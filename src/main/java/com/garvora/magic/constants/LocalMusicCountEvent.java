package com.garvora.magic.constants;

/**
 * The number of local songs, posted when it changes.
 */
public class LocalMusicCountEvent {
    public int count;

    public LocalMusicCountEvent(int count) {
        this.count = count;
    }
}
