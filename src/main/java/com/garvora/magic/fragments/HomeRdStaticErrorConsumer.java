/*
 * Shared stateless error action: getInstance always returns the same object, whose call casts the
 * error to Throwable and passes it to the static logMusicError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class HomeRdStaticErrorConsumer implements Action1 {
    private static final HomeRdStaticErrorConsumer INSTANCE = new HomeRdStaticErrorConsumer();

    private HomeRdStaticErrorConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeRdFragment.logMusicError((Throwable) error);
    }
}
