package com.garvora.magic.hy_cy.fragments;

import rx.c_2;

/**
 * Casts the argument to rx.i and passes that same object to doUpload. Any other type throws
 * ClassCastException here.
 */
final class TribeDetailSubscribeAction implements c_2.a {
    private final CyTribeDetailFragment fragment;

    private TribeDetailSubscribeAction(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object obj) {
        fragment.doUpload((rx.i) obj);
    }

    public static c_2.a create(CyTribeDetailFragment fragment) {
        return new TribeDetailSubscribeAction(fragment);
    }

    private static c_2.a newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailSubscribeAction(fragment);
    }
}
