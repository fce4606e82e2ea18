/*
 * Holds two observables fixed by of. For each incoming flag it returns
 * DailyMusicRepository.pickSource(a, b, flag).
 */
package com.garvora.magic.manager;

import rx.Observable;
import rx.functions.Func1;

final class PairFlagMapper implements Func1 {

    private final Observable a;
    private final Observable b;


    private PairFlagMapper(Observable a, Observable b) {
        this.a = a;
        this.b = b;
    }

    public static Func1 of(final Observable a, final Observable b) {

        return create(a, b);

    }

    @Override
    public Object call(Object remoteNewer) {
        // Every emitted flag is paired with the same two observables, and a non-Boolean item fails
        // the cast.
        return DailyMusicRepository.pickSource(a, b, (Boolean) remoteNewer);
    }

    private static Func1 create(final Observable a, final Observable b) {
        return new PairFlagMapper(a, b);

    }
}
