/*
 * A song found on the device, extending Music with a local id, a file path, tag data and an upload
 * state. It overrides getDownloadedPath to return the local path. It also overrides getAllSinger
 * to replace missing or <unknown> artist text with a fixed placeholder string. equals and hashCode
 * both use only the local id.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

/**
 * 本地音乐实体Bean
 *
 */
public class LocalMusic extends Music {
    private int localId;
    private String localPath;
    private String artist;
    private String album;
    private String albumImg;
    private String imgKey;
    private int uploadState;

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public String getDownloadedPath() {
        return localPath;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public String getAllSinger() {
        // Only the literal <unknown> text is replaced, so an artist such as A/<unknown> keeps its
        // A/ part.
        return TextUtils.isEmpty(artist) ? "\u5e7b\u97f3\u4e5f\u4e0d\u77e5\u9053" : artist.replace("<unknown>", "\u5e7b\u97f3\u4e5f\u4e0d\u77e5\u9053");
    }

    public String getAlbum() {
        // An <unknown> album tag is reported as null, the same value callers get when no album is
        // set.
        return "<unknown>".equals(album) ? null : album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // instanceof also accepts subclasses of LocalMusic, so those compare by localId too.
        if (!(o instanceof LocalMusic)) return false;

        LocalMusic that = (LocalMusic) o;

        return getLocalId() == that.getLocalId();
    }

    @Override
    public int hashCode() {
        // Uses localId, matching equals.
        return localId;
    }

    public boolean isWaiting() {
        // Upload state 0, the default, counts as waiting; other values come from setUploadState.
        return uploadState == 0;
    }

    public void setUploadState(int state) {
        uploadState = state;
    }

    public String getUploadArtist() {
        // Returns null for a missing or <unknown> artist and otherwise turns slashes into commas,
        // so A/B is returned as A,B.
        if ("<unknown>".equals(artist) || TextUtils.isEmpty(artist))
            return null;
        else
            return artist.replace("/", ",");
    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }
}
