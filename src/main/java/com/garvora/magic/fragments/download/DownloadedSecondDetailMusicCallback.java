/*
 * Lets a DownloadedSecondDetailFragment receive Music events through the MusicListener interface,
 * storing only the fragment reference and doing no filtering.
 */
package com.garvora.magic.fragments.download;

import com.garvora.magic.callbacks.MusicListener;
import com.garvora.magic.models.Music;

/**
 * MusicListener bound to one DownloadedSecondDetailFragment. Each Music event goes unchanged to
 * that fragment's onDownloadCancelled.
 */
final class DownloadedSecondDetailMusicCallback implements MusicListener {
    private final DownloadedSecondDetailFragment fragment;

    private DownloadedSecondDetailMusicCallback(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        this.fragment = downloadedSecondDetailFragment;
    }

    public static MusicListener create(DownloadedSecondDetailFragment downloadedSecondDetailFragment) {
        // Each call builds a separate listener, so one fragment may hold several distinct
        // instances.
        return new DownloadedSecondDetailMusicCallback(downloadedSecondDetailFragment);
    }

    @Override
    public void onMusic(Music music) {
        // Every event, including a null Music, reaches onDownloadCancelled.
        this.fragment.onDownloadCancelled(music);
    }
}
