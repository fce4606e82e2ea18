/*
 * Raw Func1 bound to a key, used in fetchPlaylistsByUrl's map step: each TrendingResult is cached
 * under that key through cacheTrendingResult, and its playlists are returned.
 */
package com.garvora.magic.manager;

import com.garvora.magic.network.model.TrendingResult;

import rx.functions.Func1;

final class CacheTrendingFunc implements Func1 {
    private final String key;

    private CacheTrendingFunc(String key) {
        this.key = key;
    }

    public static Func1 create(String key) {
        return new CacheTrendingFunc(key);
    }

    @Override
    public Object call(Object result) {
        return TrendingManager.cacheTrendingResult(this.key, (TrendingResult) result);
    }
}
