package com.garvora.magic.activities;

import com.garvora.magic.models.LocalMusic;

import java.lang.invoke.LambdaForm$Hidden;

final class LocalMusicConsumer implements rx.b.c {
    private final MainActivity activity;

    private LocalMusicConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.b.c newInstance(MainActivity activity) {
        return new LocalMusicConsumer(activity);
    }

    @LambdaForm$Hidden
    @Override
    public void call(Object listener) {
        // Each value must be a LocalMusic. It is handed to the activity held since construction.
        activity.addLocalMusic((LocalMusic) listener);
    }
}
