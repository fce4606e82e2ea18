/*
 * Holds two observables captured when of is called. For each incoming Boolean it returns
 * TrendingManager.selectObservable(first, second, refresh).
 */
package com.garvora.magic.manager;

import rx.Observable;
import rx.functions.Func1;

final class PairMapper implements Func1 {

    private final Observable first;
    private final Observable second;

    private PairMapper(Observable first, Observable second) {
        this.first = first;
        this.second = second;
    }

    public static Func1 of(final Observable first, final Observable second) {

        return create(first, second);
    }


    @Override
    public Object call(Object refresh) {
        // The argument order is significant: first is passed before second on every call, together
        // with the flag cast to Boolean.
        return TrendingManager.selectObservable(first, second, (Boolean) refresh);
    }


    private static Func1 create(final Observable first, final Observable second) {
        return new PairMapper(first, second);

    }


}
