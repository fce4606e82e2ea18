/*
 * Shared stateless RxJava error callback that passes each error, cast to Throwable, to
 * CyHomeRdFragment.ignoreError.
 */
package com.garvora.magic.hy_cy.fragments;

import rx.functions.Action1;

final class CyHomeRdErrorConsumer implements Action1 {
    private static final CyHomeRdErrorConsumer INSTANCE = new CyHomeRdErrorConsumer();

    private CyHomeRdErrorConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        // A non-Throwable argument throws ClassCastException here.
        CyHomeRdFragment.ignoreError((Throwable) error);
    }
}
