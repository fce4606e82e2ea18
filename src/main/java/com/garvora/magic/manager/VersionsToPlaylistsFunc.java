/*
 * Provides a stateless singleton Func1 that casts each item to List and returns
 * TrendingManager.toPlaylistObservable's result for that list.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class VersionsToPlaylistsFunc implements Func1 {

    private static final VersionsToPlaylistsFunc INSTANCE= new VersionsToPlaylistsFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object list) {
        return TrendingManager.toPlaylistObservable((List) list);
    }

    private VersionsToPlaylistsFunc() {
    }


}
