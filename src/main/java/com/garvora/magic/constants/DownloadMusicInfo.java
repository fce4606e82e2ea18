/*
 * Identifies a music item by int id together with the DownloadMusicEnum kind of download action.
 */
package com.garvora.magic.constants;

public class DownloadMusicInfo {
    public DownloadMusicEnum downloadType;
    public int musicId;

    public DownloadMusicInfo(DownloadMusicEnum downloadType, int musicId) {
        this.downloadType = downloadType;
        this.musicId = musicId;
    }
}
