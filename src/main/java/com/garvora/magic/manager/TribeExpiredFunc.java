/*
 * Shared mapper that turns the local tribe timestamp into the HomeRepository.isTribeStale flag;
 * true makes getHomeTribesSynced fetch from the network.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class TribeExpiredFunc implements Func1<Long, Boolean> {
    private static final TribeExpiredFunc INSTANCE = new TribeExpiredFunc();

    private TribeExpiredFunc() {
    }

    static Func1<Long, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Long localTs) {
        return HomeRepository.isTribeStale(localTs);
    }
}
