/*
 * Shared doOnError hook for getHomeTribesSynced that calls the empty HomeRepository.ignoreError;
 * doOnError does not consume the error, so subscribers still receive it.
 */
package com.garvora.magic.manager;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1<Throwable> {
    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        HomeRepository.ignoreError(throwable);
    }
}
