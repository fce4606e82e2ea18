/*
 * Provides a stateless singleton Func1 that casts each item to String and returns
 * TrendingManager.fetchTrendingByKey's result for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class TextTransformer implements Func1 {
    private static final TextTransformer INSTANCE = new TextTransformer();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private TextTransformer() {
    }

    @Override
    public Object call(Object keys) {
        return TrendingManager.fetchTrendingByKey((String) keys);
    }
}
