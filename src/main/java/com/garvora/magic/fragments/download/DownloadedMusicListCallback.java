package com.garvora.magic.fragments.download;

import java.util.List;

import rx.functions.Action1;

/**
 * Raw Action1 for list results. It casts the value to List and hands it to updateMusicList on the
 * bound fragment.
 */
final class DownloadedMusicListCallback implements Action1 {
    private final DownloadedMusicFragment fragment;

    private DownloadedMusicListCallback(DownloadedMusicFragment downloadedMusicFragment) {
        this.fragment = downloadedMusicFragment;
    }

    public static Action1 create(DownloadedMusicFragment downloadedMusicFragment) {
        return new DownloadedMusicListCallback(downloadedMusicFragment);
    }

    @Override
    public void call(Object musics) {
        this.fragment.updateMusicList((List) musics);
    }
}
