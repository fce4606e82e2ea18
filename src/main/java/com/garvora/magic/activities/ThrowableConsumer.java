/*
 * Single shared Action1 with no state. It casts each emitted item to Throwable and passes it to
 * MainActivity.ignoreError.
 */
package com.garvora.magic.activities;


final class ThrowableConsumer implements rx.functions.Action1 {
    private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        MainActivity.ignoreError((Throwable) error);
    }
}
