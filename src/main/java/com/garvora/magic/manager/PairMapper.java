package com.garvora.magic.manager;

import rx.Observable;
import rx.functions.Func1;

/**
 * Both observables are fixed at creation. Each call forwards them unchanged, together with the
 * emitted Boolean. A non-Boolean emission fails the cast.
 */
final class PairMapper implements Func1 {

    private final Observable first;
    private final Observable object;

    private PairMapper(Observable first, Observable object) {
        this.first = first;
        this.object = object;
    }

    public static Func1 of(final Observable first, final Observable object) {

        return creater(first, object);
    }


    @Override
    public Object call(Object keys) {
        return TrendingManager.selectObservable(first, object, (Boolean) keys);
    }


    private static Func1 creater(final Observable first, final Observable object) {
        return new PairMapper(first, object);

    }


}
