/*
 * Shared flatMap step of the header remote branch: it hands each TrendingResult to
 * HomeRepository.cacheTrendingResult, which updates the local timestamp and returns the put
 * Observable.
 */
package com.garvora.magic.manager;

import com.garvora.magic.network.model.TrendingResult;

import rx.Observable;
import rx.functions.Func1;

final class SaveTrendingFunc implements Func1<TrendingResult, Observable> {
    private static final SaveTrendingFunc INSTANCE = new SaveTrendingFunc();

    private SaveTrendingFunc() {
    }

    static Func1<TrendingResult, Observable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(TrendingResult result) {
        return HomeRepository.cacheTrendingResult(result);
    }
}
