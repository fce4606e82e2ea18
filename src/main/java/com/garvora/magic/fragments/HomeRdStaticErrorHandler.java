/*
 * Since no fragment is captured, one instance built at class load serves every caller of
 * getInstance. call casts the value to Throwable first, so other types throw ClassCastException.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * One shared stateless instance forwarding to logPickError.
 */
final class HomeRdStaticErrorHandler implements Action1 {
    private static final HomeRdStaticErrorHandler INSTANCE = new HomeRdStaticErrorHandler();

    private HomeRdStaticErrorHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeRdFragment.logPickError((Throwable) error);
    }
}
