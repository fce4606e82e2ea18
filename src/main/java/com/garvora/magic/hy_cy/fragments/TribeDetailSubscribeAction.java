package com.garvora.magic.hy_cy.fragments;

import rx.Observable;

/**
 * Casts the argument to rx.Subscriber and passes that same object to doUpload. Any other type throws
 * ClassCastException here.
 */
final class TribeDetailSubscribeAction implements Observable.OnSubscribe {
    private final CyTribeDetailFragment fragment;

    private TribeDetailSubscribeAction(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object subscriber) {
        fragment.doUpload((rx.Subscriber) subscriber);
    }

    public static Observable.OnSubscribe create(CyTribeDetailFragment fragment) {
        return new TribeDetailSubscribeAction(fragment);
    }

    private static Observable.OnSubscribe newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailSubscribeAction(fragment);
    }
}
