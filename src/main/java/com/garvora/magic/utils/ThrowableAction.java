/*
 * Singleton RxJava Action1 for error callbacks: it casts each value to Throwable and passes it to
 * AppPrefs.onThumbLoadError.
 */
package com.garvora.magic.utils;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        final Throwable t = (Throwable) value;
        AppPrefs.onThumbLoadError(t);
    }
}
