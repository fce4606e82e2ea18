/*
 * Stateless shared error callback that casts each emitted object to Throwable and routes it to the
 * static DownloadingMusicManagerFragment.handleError, so it holds no fragment reference.
 */
package com.garvora.magic.fragments.download;

import rx.functions.Action1;

final class DownloadingMusicManagerErrorAction implements Action1 {
    private static final DownloadingMusicManagerErrorAction INSTANCE = new DownloadingMusicManagerErrorAction();

    private DownloadingMusicManagerErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DownloadingMusicManagerFragment.handleError((Throwable) error);
    }
}
