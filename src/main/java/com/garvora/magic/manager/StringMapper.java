/*
 * Provides a stateless singleton Func1 that casts each item to String and returns
 * TrendingManager.splitKeys's result for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringMapper implements Func1 {
    private static final StringMapper INSTANCE= new StringMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StringMapper() {
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.splitKeys((String) list);
    }
}
