/*
 * Holds the remote and local header Observables built in loadHeaderPlaylists and, for each
 * staleness flag, returns one of them via HomeRepository.selectSource: true picks the remote
 * fetch, false the cached read.
 */
package com.garvora.magic.manager;

import rx.Observable;
import rx.functions.Func1;

final class HomeSourceSelector implements Func1<Boolean, Observable> {
    private final Observable remoteSource;
    private final Observable localSource;

    private HomeSourceSelector(Observable remoteSource, Observable localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }

    static Func1<Boolean, Observable> create(Observable remoteSource, Observable localSource) {
        return new HomeSourceSelector(remoteSource, localSource);
    }

    @Override
    public Observable call(Boolean outdated) {
        return HomeRepository.selectSource(remoteSource, localSource, outdated);
    }
}
