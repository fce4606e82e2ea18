/*
 * RxJava Action1 adapter that casts each emitted item to LocalMusic and passes it to
 * MainActivity.addLocalMusic. Any other item type throws ClassCastException.
 */
package com.garvora.magic.activities;

import com.garvora.magic.models.LocalMusic;


final class LocalMusicConsumer implements rx.functions.Action1 {
    private final MainActivity activity;

    private LocalMusicConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 newInstance(MainActivity activity) {
        return new LocalMusicConsumer(activity);
    }

    @Override
    public void call(Object music) {
        activity.addLocalMusic((LocalMusic) music);
    }
}
