/*
 * RxJava Action1 adapter that casts each emitted item to Throwable and hands it to
 * MainActivity.onLoadError.
 */
package com.garvora.magic.activities;


final class MainErrorConsumer implements rx.functions.Action1 {
    private final MainActivity activity;

    private MainErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 newInstance(MainActivity activity) {
        return new MainErrorConsumer(activity);
    }

    @Override
    public void call(Object error) {
        activity.onLoadError((Throwable) error);
    }
}
