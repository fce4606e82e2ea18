package com.garvora.magic.activities;

import java.lang.invoke.LambdaForm$Hidden;

final class ThrowableConsumer implements rx.b.c {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    public static rx.b.c getInstance() {
        return INSTANCE;
    }

    @LambdaForm$Hidden
    @Override
    public void call(Object listener) {
        MainActivity.ignoreError((Throwable) listener);
    }
}
