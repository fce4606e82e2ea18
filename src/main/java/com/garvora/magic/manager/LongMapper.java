/*
 * Provides a stateless singleton Func1 that casts each item to Long and returns
 * DailyMusicRepository.isLocalNewer's result for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LongMapper implements Func1 {

    private static final LongMapper INSTANCE = new LongMapper();

    private LongMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object localVersion) {
        return DailyMusicRepository.isLocalNewer((Long) localVersion);
    }
}
