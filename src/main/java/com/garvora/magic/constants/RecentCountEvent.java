package com.garvora.magic.constants;

/**
 * The number of recently played songs, posted when it changes.
 */
public class RecentCountEvent {
    public int count;

    public RecentCountEvent(int count) {
        this.count = count;
    }
}
