/*
 * Provides a stateless singleton Func1 that casts each item to String[] and returns
 * TrendingManager.loadVersionsFromArray's result.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LoadVersionsFunc implements Func1 {
    private static final LoadVersionsFunc INSTANCE = new LoadVersionsFunc();
    public static Func1 getInstance() {
        return INSTANCE;
    }

    private LoadVersionsFunc(){

    }


    @Override
    public Object call(Object key) {
        return TrendingManager.loadVersionsFromArray((String[]) key);
    }
}
