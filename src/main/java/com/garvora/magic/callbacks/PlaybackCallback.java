package com.garvora.magic.callbacks;

public interface PlaybackCallback {
    /**
     * Implementers must handle all four playback events, since none have defaults.
     */
    void onProgress(int progress);

    void onSeek(int position);

    void onPlay();

    void onPause2();
}
