/*
 * Provides a shared, stateless Func1 that casts each item to DailyMusics and returns the result of
 * DailyMusicRepository.withDefaultMusicsLocal for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Func1;

final class DailyMusicsProcessor implements Func1 {

    private static final DailyMusicsProcessor INSTANCE = new DailyMusicsProcessor();

    private DailyMusicsProcessor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object musics) {
        return DailyMusicRepository.withDefaultMusicsLocal((DailyMusics) musics);
    }
}
