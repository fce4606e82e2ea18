/*
 * Provides a shared, stateless Func1 that casts each item to DailyMusics and returns whatever
 * DailyMusicRepository.withDefaultMusics gives back for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Func1;

final class DailyMusicsFilter implements Func1 {

    private static final DailyMusicsFilter INSTANCE = new DailyMusicsFilter();

    private DailyMusicsFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object musics) {
        return DailyMusicRepository.withDefaultMusics((DailyMusics) musics);
    }
}
