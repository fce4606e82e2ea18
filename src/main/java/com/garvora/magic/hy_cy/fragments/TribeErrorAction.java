/*
 * Rx error callback that casts its argument to Throwable and passes it to the static
 * CySelectTribeFragment.onError.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeErrorAction implements rx.functions.Action1 {
    private static final TribeErrorAction INSTANCE = new TribeErrorAction();

    private TribeErrorAction() {
    }

    @Override
    public void call(Object error) {
        CySelectTribeFragment.onError((Throwable) error);
    }

    /**
     * Same stateless instance on every call.
     */
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }
}
