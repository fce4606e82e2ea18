/*
 * Provides a stateless singleton Func1 that casts each item to List and returns what
 * TrendingManager.flattenLists produces for it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class ListTransformer implements Func1 {

    private static final ListTransformer INSTANCE= new ListTransformer();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.flattenLists((List) list);
    }

    private ListTransformer() {
    }

}
