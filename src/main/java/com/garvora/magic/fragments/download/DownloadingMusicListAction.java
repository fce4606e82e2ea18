/*
 * Forwards a list emitted by an RxJava stream to DownloadingMusicFragment.onListLoaded, casting
 * the raw object to an untyped List, so any non-List value raises ClassCastException.
 */
package com.garvora.magic.fragments.download;

import java.util.List;

import rx.functions.Action1;

final class DownloadingMusicListAction implements Action1 {
    private final DownloadingMusicFragment fragment;

    private DownloadingMusicListAction(DownloadingMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DownloadingMusicFragment fragment) {
        return new DownloadingMusicListAction(fragment);
    }

    @Override
    public void call(Object musics) {
        this.fragment.onListLoaded((List) musics);
    }
}
