/*
 * Feeds a list emitted by an RxJava stream into DownloadingMusicManagerFragment.setMusicList,
 * casting the raw object to an untyped List; a value that is not a List throws ClassCastException.
 */
package com.garvora.magic.fragments.download;

import java.util.List;

import rx.functions.Action1;

final class DownloadingMusicManagerListAction implements Action1 {
    private final DownloadingMusicManagerFragment fragment;

    private DownloadingMusicManagerListAction(DownloadingMusicManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DownloadingMusicManagerFragment fragment) {
        return new DownloadingMusicManagerListAction(fragment);
    }

    @Override
    public void call(Object musics) {
        this.fragment.setMusicList((List) musics);
    }
}
