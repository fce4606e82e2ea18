/*
 * Shared raw Func1 that returns its list argument unchanged through
 * TrendingManager.passThroughVersions; loadMoreTrending maps through it.
 */
package com.garvora.magic.manager;

import java.util.List;

import rx.functions.Func1;

final class IdentityListFunc implements Func1 {
    private static final IdentityListFunc INSTANCE = new IdentityListFunc();

    private IdentityListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object list) {
        return TrendingManager.passThroughVersions((List) list);
    }
}
