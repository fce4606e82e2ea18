/*
 * Shared error handler that sends each Throwable to HyPlayerService.logError.
 */
package com.garvora.magic.services;

import rx.functions.Action1;

final class ThrowableConsumer implements Action1<Throwable> {

    /**
     * The handler holds no state, so one instance is reused.
     */
    private final static ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable error) {
        // Delegates directly; no filtering by error type happens here.
        HyPlayerService.logError(error);
    }

}
