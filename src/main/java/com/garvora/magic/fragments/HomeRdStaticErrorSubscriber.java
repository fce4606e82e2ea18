/*
 * Singleton error action with no state: getInstance returns the one instance, and call casts the
 * value to Throwable before passing it to the static logRemoteDailyMusicsError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class HomeRdStaticErrorSubscriber implements Action1 {
    private static final HomeRdStaticErrorSubscriber INSTANCE = new HomeRdStaticErrorSubscriber();

    private HomeRdStaticErrorSubscriber() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeRdFragment.logRemoteDailyMusicsError((Throwable) error);
    }
}
