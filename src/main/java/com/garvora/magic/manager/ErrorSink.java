/*
 * Provides a stateless singleton Action1 that casts each received item to Throwable and hands it
 * to DailyMusicRepository.ignoreErrorLocal.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class ErrorSink implements Action1 {

    private static final ErrorSink INSTANCE = new ErrorSink();

    private ErrorSink() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object throwable) {
        DailyMusicRepository.ignoreErrorLocal((Throwable) throwable);
    }
}
