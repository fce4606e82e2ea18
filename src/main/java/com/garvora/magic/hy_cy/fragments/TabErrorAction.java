/*
 * Rx error callback that casts its argument to Throwable and hands it to the static
 * CySelectCustomTabFragment.handleError, with no fragment instance involved.
 */
package com.garvora.magic.hy_cy.fragments;

final class TabErrorAction implements rx.functions.Action1 {
    private static final TabErrorAction INSTANCE = new TabErrorAction();

    private TabErrorAction() {
    }

    @Override
    public void call(Object error) {
        CySelectCustomTabFragment.handleError((Throwable) error);
    }

    /**
     * Returns the same instance on every call, which works because the class holds no state.
     */
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }
}
