/*
 * Shared mapper that turns the local header timestamp into the staleness flag from
 * HomeRepository.isStaleTimestamp, deciding whether loadHeaderPlaylists fetches remotely.
 */
package com.garvora.magic.manager;

import rx.functions.Func1;

final class LocalExpiredFunc implements Func1<Long, Boolean> {
    private static final LocalExpiredFunc INSTANCE = new LocalExpiredFunc();

    private LocalExpiredFunc() {
    }

    static Func1<Long, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Long localTs) {
        return HomeRepository.isStaleTimestamp(localTs);
    }
}
