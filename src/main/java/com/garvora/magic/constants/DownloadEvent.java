package com.garvora.magic.constants;

/**
 * The number of downloaded or downloading songs (status), posted when it changes.
 */
public class DownloadEvent {
    public DownloadMusicEnum status;
    public int count;

    public DownloadEvent(DownloadMusicEnum status, int count) {
        this.status = status;
        this.count = count;
    }
}
