/*
 * Provides a stateless singleton Action1 that casts each received item to Throwable and hands it
 * to DailyMusicRepository.ignoreErrorRemote.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class ErrorReporter implements Action1 {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object t) {
        DailyMusicRepository.ignoreErrorRemote((Throwable) t);
    }
}
