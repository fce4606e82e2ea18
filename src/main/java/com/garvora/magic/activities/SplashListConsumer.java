package com.garvora.magic.activities;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

final class SplashListConsumer implements rx.b.c {
    private final SplashActivity activity;

    private SplashListConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.b.c newInstance(SplashActivity activity) {
        return new SplashListConsumer(activity);
    }

    @LambdaForm$Hidden
    @Override
    public void call(Object listener) {
        // The value is cast to a raw List, so element types are not checked here.
        activity.pickAvailableAdv((List) listener);
    }
}
