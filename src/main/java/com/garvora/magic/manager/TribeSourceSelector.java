/*
 * Holds the remote and local tribe Observables from getHomeTribesSynced and, for each staleness
 * flag, returns one via HomeRepository.selectTribeSource: true picks the network fetch and cache
 * write, false the cached read.
 */
package com.garvora.magic.manager;

import rx.Observable;
import rx.functions.Func1;

final class TribeSourceSelector implements Func1<Boolean, Observable> {
    private final Observable remoteSource;
    private final Observable localSource;

    private TribeSourceSelector(Observable remoteSource, Observable localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    static Func1<Boolean, Observable> create(Observable remoteSource, Observable localSource) {
        return new TribeSourceSelector(remoteSource, localSource);
    }

    @Override
    public Observable call(Boolean outdated) {
        return HomeRepository.selectTribeSource(remoteSource, localSource, outdated);
    }
}
