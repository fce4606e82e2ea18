/*
 * Provides a stateless singleton Func1 that casts each item to List and returns
 * TrendingManager.isListPresent's answer for it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class ListFilter implements Func1 {

    private static final  ListFilter INSTANCE= new ListFilter();

    private ListFilter() {
    }
    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object versionList) {
        return TrendingManager.isListPresent((List) versionList);
    }
}
