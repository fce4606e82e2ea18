/*
 * Rx error callback that casts its argument to Throwable and passes it to the static
 * CySelectTribeNewFragment.onError.
 */
package com.garvora.magic.hy_cy.fragments;

final class TribeNewErrorAction implements rx.functions.Action1 {
    private static final TribeNewErrorAction INSTANCE = new TribeNewErrorAction();

    private TribeNewErrorAction() {
    }

    @Override
    public void call(Object error) {
        CySelectTribeNewFragment.onError((Throwable) error);
    }

    /**
     * Returns the same instance every time, as the class holds no state.
     */
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }
}
