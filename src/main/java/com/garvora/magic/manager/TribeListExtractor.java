/*
 * Shared mapper for getHomeTribes that pulls the tribe list out of the cached HomeTribe via
 * HomeRepository.getTribesOrEmpty, mapping null to an empty list.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomeTribe;

import java.util.List;

import rx.functions.Func1;

final class TribeListExtractor implements Func1<HomeTribe, List> {
    private static final TribeListExtractor INSTANCE = new TribeListExtractor();

    private TribeListExtractor() {
    }

    static Func1<HomeTribe, List> getInstance() {
        return INSTANCE;
    }

    @Override
    public List call(HomeTribe item) {
        return HomeRepository.getTribesOrEmpty(item);
    }
}
