/*
 * Provides a stateless singleton Func1 that casts each item to LocalVersion and returns the result
 * of TrendingManager.loadPlaylistsForVersion for it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.LocalVersion;

import rx.functions.Func1;

final class LocalVersionMapper implements Func1 {

    private static final LocalVersionMapper INSTANCE = new LocalVersionMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object version) {
        return TrendingManager.loadPlaylistsForVersion((LocalVersion) version);
    }



    private LocalVersionMapper() {
    }
}
