/*
 * Rx error callback for tribe creation: casts the error to Throwable and passes it to
 * onUploadError on the fragment bound at create time.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeCreateErrorAction implements rx.functions.Action1 {
    private final CyTribeCreateFragment fragment;

    private TribeCreateErrorAction(CyTribeCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        // Only Throwable values are accepted; anything else throws ClassCastException before
        // onUploadError runs.
        fragment.onUploadError((Throwable) error);
    }

    public static rx.functions.Action1 create(CyTribeCreateFragment fragment) {
        return new TribeCreateErrorAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CyTribeCreateFragment fragment) {
        return new TribeCreateErrorAction(fragment);
    }
}
