/*
 * Shared Action1 for doOnError steps; it casts its argument to Throwable and passes it to
 * TrendingManager.logLoadError.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        TrendingManager.logLoadError((Throwable) throwable);
    }
}
