package com.garvora.magic.models;

/**
 * One storage volume: the app's folder on it, whether it is a removable card, and its sizes in
 * bytes.
 */
public class StorageBean {
    private final String path;
    private final boolean removable;
    private final long totalSize;
    private final long availableSize;

    public StorageBean(String path, boolean removable, long totalSize, long availableSize) {
        this.path = path;
        this.removable = removable;
        this.totalSize = totalSize;
        this.availableSize = availableSize;
    }

    public String getPath() {
        return path;
    }

    public boolean getRemovable() {
        return removable;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }
}
