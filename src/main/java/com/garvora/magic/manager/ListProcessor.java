/*
 * Provides a stateless singleton Func1 that casts each item to List and returns what
 * TrendingManager.passThroughList produces for it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class ListProcessor implements Func1 {
    private static final ListProcessor INSTANCE= new ListProcessor();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.passThroughList((List) list);
    }

    private ListProcessor() {
    }

}
