package com.garvora.magic.constants;

/**
 * The number of uploaded songs, posted when it changes.
 */
public class UploadCountEvent {
    public int count;

    public UploadCountEvent(int count) {
        this.count = count;
    }
}
