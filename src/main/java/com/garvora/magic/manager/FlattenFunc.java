/*
 * Shared raw Func1 that concatenates a list of lists through TrendingManager.flattenPlaylistLists;
 * loadMoreTrending maps through it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class FlattenFunc implements Func1 {
    private static final FlattenFunc INSTANCE = new FlattenFunc();

    private FlattenFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object lists) {
        return TrendingManager.flattenPlaylistLists((List) lists);
    }
}
