package com.garvora.magic.fragments.download;

import java.util.List;

import rx.functions.Action1;

/**
 * Action1 that casts each result to List and delivers it to setPlaylists on the bound
 * DownloadedPlaylistFragment.
 */
final class DownloadedPlaylistListCallback implements Action1 {
    private final DownloadedPlaylistFragment fragment;

    private DownloadedPlaylistListCallback(DownloadedPlaylistFragment downloadedPlaylistFragment) {
        this.fragment = downloadedPlaylistFragment;
    }

    public static Action1 create(DownloadedPlaylistFragment downloadedPlaylistFragment) {
        return new DownloadedPlaylistListCallback(downloadedPlaylistFragment);
    }

    @Override
    public void call(Object playlists) {
        this.fragment.setPlaylists((List) playlists);
    }
}
