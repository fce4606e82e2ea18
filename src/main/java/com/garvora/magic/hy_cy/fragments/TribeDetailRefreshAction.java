/*
 * Argument-free Rx action that runs updateCoverImage on the tribe-detail fragment passed to create
 * each time it is invoked.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeDetailRefreshAction implements rx.functions.Action0 {
    private final CyTribeDetailFragment fragment;

    private TribeDetailRefreshAction(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        // No emitted value reaches this call; updateCoverImage has to read its data from the
        // fragment's own state.
        fragment.updateCoverImage();
    }

    public static rx.functions.Action0 create(CyTribeDetailFragment fragment) {
        return new TribeDetailRefreshAction(fragment);
    }

    private static rx.functions.Action0 newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailRefreshAction(fragment);
    }
}
