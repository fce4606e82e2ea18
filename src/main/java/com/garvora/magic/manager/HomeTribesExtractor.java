/*
 * Shared stateless mapper applied after the tribe source is chosen in getHomeTribesSynced; it
 * hands each HomeTribe to HomeRepository.extractTribes, turning null into an empty list.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomeTribe;

import java.util.List;

import rx.functions.Func1;

final class HomeTribesExtractor implements Func1<HomeTribe, List> {
    private static final HomeTribesExtractor INSTANCE = new HomeTribesExtractor();

    private HomeTribesExtractor() {
    }

    static Func1<HomeTribe, List> getInstance() {
        return INSTANCE;
    }

    @Override
    public List call(HomeTribe item) {
        return HomeRepository.extractTribes(item);
    }
}
