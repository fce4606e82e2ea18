/*
 * A download in progress, keyed by an int id, with its url, target path and song.
 */
package com.garvora.magic.models;

/**
 * 下载频道信息Bean
 *
 */
public class DownloadingMusic extends BaseModel {
    public int id;
    public String url;
    public String path;
    public Music musicInfo;

    /**
     * No-arg constructor that leaves every field at its default, with id 0.
     */
    public DownloadingMusic() {

    }

    public DownloadingMusic(int id, String url, String path, Music musicInfo) {
        this.id = id;
        this.url = url;
        this.path = path;
        this.musicInfo = musicInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        DownloadingMusic musicDownloading = (DownloadingMusic) o;

        // Equality uses only id and the exact class, so two entries with id 5 are equal even if
        // their url or path differ; hashCode returns id to match.
        return id == musicDownloading.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
