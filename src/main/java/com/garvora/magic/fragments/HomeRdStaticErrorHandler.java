package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * One shared stateless instance forwarding to access$7000.
 */
final class HomeRdStaticErrorHandler implements Action1 {
    private static final HomeRdStaticErrorHandler INSTANCE = new HomeRdStaticErrorHandler();

    private HomeRdStaticErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        // Throws ClassCastException for non-Throwable input.
        HomeRdFragment.access$7000((Throwable) obj);
    }
}
