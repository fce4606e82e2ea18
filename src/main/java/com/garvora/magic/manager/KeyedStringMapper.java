/*
 * Builds a Func1 bound to a key. Each call passes that key and the incoming item, cast to String,
 * to TrendingManager.recordDeletedVersion and returns the result.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class KeyedStringMapper implements Func1 {

    private final String key;

    private KeyedStringMapper(String key) {
        this.key = key;
    }

    public static Func1 of(String key) {
        return create(key);
    }

    private static Func1 create(String key) {
        return new KeyedStringMapper(key);
    }

    @Override
    public Object call(Object keys) {
        return TrendingManager.recordDeletedVersion(key, (String) keys);
    }
}
