/*
 * RxJava Action1 adapter that casts each emitted item to a raw List and passes it to
 * SplashActivity.pickAvailableAdv.
 */
package com.garvora.magic.activities;

import java.util.List;

final class SplashListConsumer implements rx.functions.Action1 {
    private final SplashActivity activity;

    private SplashListConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 newInstance(SplashActivity activity) {
        return new SplashListConsumer(activity);
    }

    @Override
    public void call(Object advList) {
        activity.pickAvailableAdv((List) advList);
    }
}
