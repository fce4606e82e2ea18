/*
 * Builds a Func1 bound to a key. Each call passes that key and the incoming item, cast to String,
 * to DailyMusicRepository.labelRequest and returns the result.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class KeyedStringLookup implements Func1 {

    private final String key;

    private KeyedStringLookup(String key) {
        this.key = key;
    }

    public static Func1 of(String key) {
        return create(key);
    }

    private static Func1 create(String key) {
        return new KeyedStringLookup(key);
    }


    @Override
    public Object call(Object date) {
        return DailyMusicRepository.labelRequest(key, (String) date);
    }
}
