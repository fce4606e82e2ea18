/*
 * Provides a stateless Action0 singleton whose call takes no input and only invokes
 * TrendingManager.clearTrendingCache.
 */
package com.garvora.magic.manager;

import rx.functions.Action0;

final class ResetAction implements Action0 {

    private static final ResetAction INSTANCE  = new ResetAction();

    public static Action0 getInstance() {
        return INSTANCE;
    }

    private ResetAction() {
    }


    @Override
    public void call() {
        TrendingManager.clearTrendingCache();
    }
}
