/*
 * Shared flatMap step in the tribe remote branch that passes each fetched HomeTribe to
 * HomeRepository.saveTribe, which marks the local timestamp current and returns the cache write.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomeTribe;

import rx.Observable;
import rx.functions.Func1;

final class SaveTribeFunc implements Func1<HomeTribe, Observable> {
    private static final SaveTribeFunc INSTANCE = new SaveTribeFunc();

    private SaveTribeFunc() {
    }

    static Func1<HomeTribe, Observable> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(HomeTribe item) {
        return HomeRepository.saveTribe(item);
    }
}
