/*
 * Shared stateless Action1 that casts each error to Throwable and passes it to the static
 * DownloadedMusicFragment.handleError; a non-Throwable value throws ClassCastException.
 */
package com.garvora.magic.fragments.download;

import rx.functions.Action1;

final class DownloadedMusicErrorCallback implements Action1 {
    private static final DownloadedMusicErrorCallback INSTANCE = new DownloadedMusicErrorCallback();

    private DownloadedMusicErrorCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DownloadedMusicFragment.handleError((Throwable) error);
    }
}
