/*
 * getInstance always returns the object created when the class initialises. call casts the error
 * to Throwable, so a non-Throwable value throws ClassCastException and null reaches logAnLiError.
 */
package com.garvora.magic.fragments;

import rx.functions.Action1;

/**
 * Stateless shared instance routing to logAnLiError. It holds no fragment.
 */
final class HomeRdStaticFailureSubscriber implements Action1 {
    private static final HomeRdStaticFailureSubscriber INSTANCE = new HomeRdStaticFailureSubscriber();

    private HomeRdStaticFailureSubscriber() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        HomeRdFragment.logAnLiError((Throwable) error);
    }
}
