/*
 * Provides a stateless singleton Func1 that casts each item to String and returns
 * TrendingManager.isNotEmpty's answer for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringProcessor implements Func1 {
    private static final StringProcessor INSTANCE = new StringProcessor();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StringProcessor() {
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.isNotEmpty((String) list);
    }
}
