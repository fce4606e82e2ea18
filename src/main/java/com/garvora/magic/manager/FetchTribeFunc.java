/*
 * Stateless shared function that maps a topic string to the trending-playlist request made by
 * HomeRepository.fetchRemotePlaylist; loadHeaderPlaylists flatMaps the remote header timestamp
 * text through it.
 */
package com.garvora.magic.manager;

import com.garvora.magic.network.model.TrendingResult;

import rx.Observable;
import rx.functions.Func1;

final class FetchTribeFunc implements Func1<String, Observable<TrendingResult>> {
    private static final FetchTribeFunc INSTANCE = new FetchTribeFunc();

    private FetchTribeFunc() {
    }

    static Func1<String, Observable<TrendingResult>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<TrendingResult> call(String topic) {
        return HomeRepository.fetchRemotePlaylist(topic);
    }
}
