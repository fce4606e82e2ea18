/*
 * Provides a stateless singleton Func1 that casts each item to List and returns
 * TrendingManager.saveVersionList's result for that list.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class SaveVersionListFunc implements Func1 {
    private static final SaveVersionListFunc INSTANCE = new SaveVersionListFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private SaveVersionListFunc(){}


    @Override
    public Object call(Object list) {
        return TrendingManager.saveVersionList((List) list);
    }
}
