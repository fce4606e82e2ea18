/*
 * Stateless singleton error action: getInstance returns one shared instance, and call casts the
 * error to Throwable for the static HomeWtFragment.logError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

final class HomeWtStaticErrorConsumer implements Action1 {
    private static final HomeWtStaticErrorConsumer INSTANCE = new HomeWtStaticErrorConsumer();

    private HomeWtStaticErrorConsumer() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeWtFragment.logError((Throwable) error);
    }
}
