/*
 * Provides a stateless singleton Action1 that casts each received item to Throwable and passes it
 * to MusicDataManager.handleError.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class ThrowableSink implements Action1 {

    private static final ThrowableSink INSTANCE = new ThrowableSink();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    private ThrowableSink() {
    }


    @Override
    public void call(Object throwable) {
        MusicDataManager.handleError(   (Throwable) throwable);
    }
}
