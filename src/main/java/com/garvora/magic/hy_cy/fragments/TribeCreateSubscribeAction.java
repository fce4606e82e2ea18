package com.garvora.magic.hy_cy.fragments;

import rx.c_2;

/**
 * Casts the argument to rx.i and hands that same object to uploadFile. Any other type throws
 * ClassCastException here.
 */
final class TribeCreateSubscribeAction implements c_2.a {
    private final CyTribeCreateFragment fragment;

    private TribeCreateSubscribeAction(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object obj) {
        fragment.uploadFile((rx.i) obj);
    }

    public static c_2.a create(CyTribeCreateFragment fragment) {
        return new TribeCreateSubscribeAction(fragment);
    }

    private static c_2.a newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateSubscribeAction(fragment);
    }
}
