/*
 * Shared raw Func1 that splits a comma-separated key string into a String[] through
 * TrendingManager.splitKeys.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class SplitKeysFunc implements Func1 {
    private static final SplitKeysFunc INSTANCE = new SplitKeysFunc();

    private SplitKeysFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object keys) {
        return TrendingManager.splitKeys((String) keys);
    }
}
