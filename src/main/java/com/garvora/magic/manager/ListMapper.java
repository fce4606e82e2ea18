/*
 * Provides a stateless singleton Func1 that casts each item to List and returns
 * TrendingManager.unwrapLists's result for it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class ListMapper implements Func1 {

    private static final ListMapper INSTANCE = new ListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private ListMapper() {
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.unwrapLists((List) list);
    }
}
