/*
 * Provides a stateless singleton Func1 that casts each item to String and returns the result of
 * TrendingManager.deleteCachedVersion for that key.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringResolver implements Func1 {

    private static final StringResolver INSTANCE = new StringResolver();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object versionKey) {
        return TrendingManager.deleteCachedVersion((String) versionKey);
    }


    private StringResolver() {
    }

}
