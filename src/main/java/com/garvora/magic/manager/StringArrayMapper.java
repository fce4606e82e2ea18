/*
 * Provides a stateless singleton Func1 that casts each item to String[] and returns the result of
 * TrendingManager.cleanupTrendingData for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringArrayMapper implements Func1 {
    private static final StringArrayMapper INSTANCE = new StringArrayMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.cleanupTrendingData((String[]) list);
    }

    private StringArrayMapper() {
    }
}
