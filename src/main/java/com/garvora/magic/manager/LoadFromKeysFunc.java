/*
 * Raw Func1 bound to a key; it casts its input to String[] and returns loadPlaylistsForKeys for
 * those keys, serving as loadMoreTrending's concatMap step.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LoadFromKeysFunc implements Func1 {
    private final String key;

    private LoadFromKeysFunc(String key) {
        this.key = key;
    }

    public static Func1 create(String key) {
        return new LoadFromKeysFunc(key);
    }

    @Override
    public Object call(Object keys) {
        return TrendingManager.loadPlaylistsForKeys(this.key, (String[]) keys);
    }
}
