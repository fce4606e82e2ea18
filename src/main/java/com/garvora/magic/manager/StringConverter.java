/*
 * Provides a stateless singleton Func1 that casts each item to String and returns the result of
 * TrendingManager.loadLocalPlaylists for it.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class StringConverter implements Func1 {

    private static final StringConverter INSTANCE= new StringConverter();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    private StringConverter(){}


    @Override
    public Object call(Object versionList) {
        return TrendingManager.loadLocalPlaylists((String) versionList);
    }
}
