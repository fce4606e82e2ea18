/*
 * Provides a stateless singleton Func1 that casts each item to List and returns what
 * TrendingManager.passThroughVersions produces for it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class ListConverter implements Func1 {

    private static final ListConverter INSTANCE = new ListConverter();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListConverter() {
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.passThroughVersions((List) list);
    }
}
