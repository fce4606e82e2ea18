/*
 * Rx error callback for the tribe-detail screen: casts the error to Throwable and passes it to
 * onUploadError on the fragment bound at create time.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeDetailErrorAction implements rx.functions.Action1 {
    private final CyTribeDetailFragment fragment;

    private TribeDetailErrorAction(CyTribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        // A non-Throwable argument throws ClassCastException here, so onUploadError never sees it.
        fragment.onUploadError((Throwable) error);
    }

    public static rx.functions.Action1 create(CyTribeDetailFragment fragment) {
        return new TribeDetailErrorAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CyTribeDetailFragment fragment) {
        return new TribeDetailErrorAction(fragment);
    }
}
