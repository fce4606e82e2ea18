/*
 * Provides a shared, stateless Func1 that casts each item to DailyMusics and returns the result of
 * DailyMusicRepository.removeHiddenMusics for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.DailyMusics;

import rx.functions.Func1;

final class DailyMusicsTransformer implements Func1 {

    private static final DailyMusicsTransformer INSTANCE = new DailyMusicsTransformer();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private DailyMusicsTransformer() {
    }

    @Override
    public Object call(Object musics) {
        return DailyMusicRepository.removeHiddenMusics((DailyMusics) musics);
    }
}
