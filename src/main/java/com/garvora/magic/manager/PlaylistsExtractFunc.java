/*
 * Shared raw Func1 that takes a TrendingResult and returns its playlists field; fetchNewPlaylists
 * maps network results through it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.network.model.TrendingResult;

import rx.functions.Func1;

final class PlaylistsExtractFunc implements Func1 {
    private static final PlaylistsExtractFunc INSTANCE = new PlaylistsExtractFunc();

    private PlaylistsExtractFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object result) {
        return TrendingManager.extractPlaylists((TrendingResult) result);
    }
}
