/*
 * Lets a DownloadedMusicFragment method be handed out wherever a MusicListener is expected, with
 * no filtering or state beyond the fragment reference.
 */
package com.garvora.magic.fragments.download;

import com.garvora.magic.callbacks.MusicListener;
import com.garvora.magic.models.Music;

/**
 * MusicListener bound to one DownloadedMusicFragment. Each Music event is forwarded unchanged to
 * onDownloadedMusicChanged.
 */
final class DownloadedMusicEventCallback implements MusicListener {
    private final DownloadedMusicFragment fragment;

    private DownloadedMusicEventCallback(DownloadedMusicFragment downloadedMusicFragment) {
        this.fragment = downloadedMusicFragment;
    }

    /**
     * Each call builds a new instance, so two listeners for one fragment are never the same
     * object.
     */
    public static MusicListener create(DownloadedMusicFragment downloadedMusicFragment) {
        return new DownloadedMusicEventCallback(downloadedMusicFragment);
    }

    @Override
    public void onMusic(Music music) {
        this.fragment.onDownloadedMusicChanged(music);
    }
}
