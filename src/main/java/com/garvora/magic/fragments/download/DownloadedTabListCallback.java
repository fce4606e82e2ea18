package com.garvora.magic.fragments.download;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1 that casts each result to List and forwards it to onMusicLoaded on the bound
 * DownloadedTabFragment.
 */
final class DownloadedTabListCallback implements Action1 {
    private final DownloadedTabFragment fragment;

    private DownloadedTabListCallback(DownloadedTabFragment downloadedTabFragment) {
        this.fragment = downloadedTabFragment;
    }

    public static Action1 create(DownloadedTabFragment downloadedTabFragment) {
        return new DownloadedTabListCallback(downloadedTabFragment);
    }

    @Override
    public void call(Object musics) {
        this.fragment.onMusicLoaded((List) musics);
    }
}
