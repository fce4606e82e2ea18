package com.garvora.magic.fragments.download;

import com.garvora.magic.callbacks.MusicCallback;
import com.garvora.magic.models.Music;

/**
 * MusicCallback bound to one DownloadedMusicFragment that passes every Music it receives to
 * onDeleteMusic on that fragment.
 */
final class DownloadedMusicCallback implements MusicCallback {
    private final DownloadedMusicFragment fragment;

    private DownloadedMusicCallback(DownloadedMusicFragment downloadedMusicFragment) {
        this.fragment = downloadedMusicFragment;
    }

    public static MusicCallback create(DownloadedMusicFragment downloadedMusicFragment) {
        return new DownloadedMusicCallback(downloadedMusicFragment);
    }

    @Override
    public void onMusic(Music music) {
        this.fragment.onDeleteMusic(music);
    }
}
