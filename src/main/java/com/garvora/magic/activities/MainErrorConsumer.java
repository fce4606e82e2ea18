package com.garvora.magic.activities;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each value to the activity given at construction.
 */
final class MainErrorConsumer implements rx.b.c {
    private final MainActivity activity;

    private MainErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.b.c newInstance(MainActivity activity) {
        return new MainErrorConsumer(activity);
    }

    @LambdaForm$Hidden
    @Override
    public void call(Object listener) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        activity.onLoadError((Throwable) listener);
    }
}
