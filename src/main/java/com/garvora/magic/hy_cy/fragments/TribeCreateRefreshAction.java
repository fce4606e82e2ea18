/*
 * Argument-free Rx action: each call runs submitCreate on the tribe-creation fragment passed to
 * create, so how often it runs depends only on where it is attached.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeCreateRefreshAction implements rx.functions.Action0 {
    private final CyTribeCreateFragment fragment;

    private TribeCreateRefreshAction(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        // No value or error reaches this method; submitCreate must read any state it needs from
        // the fragment itself.
        fragment.submitCreate();
    }

    public static rx.functions.Action0 create(CyTribeCreateFragment fragment) {
        return new TribeCreateRefreshAction(fragment);
    }

    private static rx.functions.Action0 newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateRefreshAction(fragment);
    }
}
