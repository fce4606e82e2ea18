/*
 * Builds a Func1 bound to a key and a list. Each call passes both, plus the incoming item cast to
 * List, to TrendingManager.addVersion and returns that result.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class KeyedListMapper implements Func1 {

    private final String key;
    private final List items;

    private KeyedListMapper(String key, List items) {
        this.key = key;
        this.items = items;
    }

    /**
     * Each call builds a new instance, so separate pipelines never share a bound key or list.
     */
    public static Func1 of(final String key, final List items) {

        return create(key, items);
    }

    @Override
    public Object call(Object versions) {
        return TrendingManager.addVersion(key, items, (List) versions);
    }



    private static Func1 create(final String key, final List items) {
        return new KeyedListMapper(key, items);
    }
}
