package com.garvora.magic.hy_cy.fragments;

import rx.Observable;

/**
 * Casts the argument to rx.Subscriber and hands that same object to uploadFile. Any other type throws
 * ClassCastException here.
 */
final class TribeCreateSubscribeAction implements Observable.OnSubscribe {
    private final CyTribeCreateFragment fragment;

    private TribeCreateSubscribeAction(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object subscriber) {
        fragment.uploadFile((rx.Subscriber) subscriber);
    }

    public static Observable.OnSubscribe create(CyTribeCreateFragment fragment) {
        return new TribeCreateSubscribeAction(fragment);
    }

    private static Observable.OnSubscribe newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateSubscribeAction(fragment);
    }
}
