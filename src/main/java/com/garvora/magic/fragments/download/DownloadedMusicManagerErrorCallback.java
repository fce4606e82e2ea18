package com.garvora.magic.fragments.download;

import rx.functions.Action1;

/**
 * Stateless singleton error handler. It casts to Throwable and forwards to the static handleError.
 */
final class DownloadedMusicManagerErrorCallback implements Action1 {
    private static final DownloadedMusicManagerErrorCallback INSTANCE = new DownloadedMusicManagerErrorCallback();

    private DownloadedMusicManagerErrorCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        DownloadedMusicManagerFragment.handleError((Throwable) error);
    }
}
