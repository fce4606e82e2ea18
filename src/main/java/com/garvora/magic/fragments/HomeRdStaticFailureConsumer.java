/*
 * Stateless singleton from getInstance whose call casts the error to Throwable and passes it to
 * the static logPickFeedsError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class HomeRdStaticFailureConsumer implements Action1 {
    private static final HomeRdStaticFailureConsumer INSTANCE = new HomeRdStaticFailureConsumer();

    private HomeRdStaticFailureConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeRdFragment.logPickFeedsError((Throwable) error);
    }
}
