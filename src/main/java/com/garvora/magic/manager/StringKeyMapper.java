/*
 * Provides a stateless singleton Func1 that casts each item to String and returns
 * DailyMusicRepository.requestDailyMusics's result for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringKeyMapper implements Func1 {
    private static final StringKeyMapper INSTANCE = new StringKeyMapper();

    private StringKeyMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object key) {
        return DailyMusicRepository.requestDailyMusics((String) key);
    }
}
