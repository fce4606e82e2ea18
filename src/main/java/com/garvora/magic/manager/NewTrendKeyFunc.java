/*
 * Provides a stateless singleton Func1 that casts each item to String and returns
 * TrendingManager.isNewTrendKey's answer for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class NewTrendKeyFunc implements Func1 {
    private static final NewTrendKeyFunc INSTANCE = new NewTrendKeyFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private NewTrendKeyFunc() {
    }


    @Override
    public Object call(Object key) {
        return TrendingManager.isNewTrendKey((String) key);
    }
}
