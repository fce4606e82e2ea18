/*
 * Provides a shared, stateless Func1 that casts each item to DailyMusics and returns the result of
 * DailyMusicRepository.saveDailyMusics for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Func1;

final class DailyMusicsMapper implements Func1 {

    private static final DailyMusicsMapper INSTANCE = new DailyMusicsMapper();

    private DailyMusicsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object musics) {
        return DailyMusicRepository.saveDailyMusics((DailyMusics) musics);
    }
}
