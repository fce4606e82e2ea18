/*
 * Pairs each delete result with the Music array given at creation, so onDeleteResult sees both
 * what was requested and what came back.
 */
package com.garvora.magic.fragments.download;

import com.garvora.magic.models.Music;

import java.util.List;

import rx.functions.Action1;

/**
 * Captures the musics array at creation and passes it by reference, with each result List, to
 * onDeleteResult.
 */
final class DownloadedMusicManagerListCallback implements Action1 {
    private final DownloadedMusicManagerFragment fragment;
    private final Music[] musics;

    private DownloadedMusicManagerListCallback(DownloadedMusicManagerFragment downloadedMusicManagerFragment, Music[] musics) {
        this.fragment = downloadedMusicManagerFragment;
        this.musics = musics;
    }

    public static Action1 create(DownloadedMusicManagerFragment downloadedMusicManagerFragment, Music[] musics) {
        return new DownloadedMusicManagerListCallback(downloadedMusicManagerFragment, musics);
    }

    @Override
    public void call(Object list) {
        // A result that is not a List throws ClassCastException; null passes through as null.
        this.fragment.onDeleteResult(this.musics, (List) list);
    }
}
