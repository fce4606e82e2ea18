/*
 * Bridges an RxJava error callback to a DownloadingMusicFragment: call casts the emitted object to
 * Throwable, which fails for other types, and hands it to onLoadFailed.
 */
package com.garvora.magic.fragments.download;

import rx.functions.Action1;

final class DownloadingMusicErrorAction implements Action1 {
    private final DownloadingMusicFragment fragment;

    private DownloadingMusicErrorAction(DownloadingMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DownloadingMusicFragment fragment) {
        return new DownloadingMusicErrorAction(fragment);
    }

    @Override
    public void call(Object error) {
        this.fragment.onLoadFailed((Throwable) error);
    }
}
