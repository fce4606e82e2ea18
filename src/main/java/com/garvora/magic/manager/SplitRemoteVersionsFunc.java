/*
 * Provides a stateless singleton Func1 that casts each item to String and returns the value that
 * TrendingManager.splitRemoteVersions produces for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class SplitRemoteVersionsFunc implements Func1 {
    private static final SplitRemoteVersionsFunc INSTANCE = new SplitRemoteVersionsFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private SplitRemoteVersionsFunc() {
    }


    @Override
    public Object call(Object key) {
        return TrendingManager.splitRemoteVersions((String) key);
    }
}
