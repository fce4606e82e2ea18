package com.garvora.magic.hy_cy.loader;

/**
 * A video found in the media store: id, file path, duration in ms and size in bytes.
 */
public class LocalVideoInfo {

    private final int id;
    private final String path;
    private final int duration;
    private final int size;

    public LocalVideoInfo(int id, String path, int duration, int size) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }
}
