/*
 * Provides a stateless singleton Action1 that casts each received item to Throwable and hands it
 * to DailyMusicRepository.ignoreError.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {

    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object throwable) {
        DailyMusicRepository.ignoreError((Throwable) throwable);
    }
}
