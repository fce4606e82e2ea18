/*
 * Shared stateless function that maps the remote tribe timestamp text to the network request from
 * HomeRepository.fetchTribeNetwork, used by flatMap in the getHomeTribesSynced remote branch.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomeTribe;

import rx.Observable;
import rx.functions.Func1;

final class ResolveTribeFunc implements Func1<String, Observable<HomeTribe>> {
    private static final ResolveTribeFunc INSTANCE = new ResolveTribeFunc();

    private ResolveTribeFunc() {
    }

    static Func1<String, Observable<HomeTribe>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<HomeTribe> call(String topic) {
        return HomeRepository.fetchTribeNetwork(topic);
    }
}
