/*
 * Provides a stateless singleton Func1 that casts each item to Long and returns
 * DailyMusicRepository.isRemoteNewer's result for that value.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LongProcessor implements Func1 {

    private static final LongProcessor INSTANCE = new LongProcessor();


    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object localVersion) {
        return DailyMusicRepository.isRemoteNewer((Long) localVersion);
    }

    private LongProcessor() {
    }
}
