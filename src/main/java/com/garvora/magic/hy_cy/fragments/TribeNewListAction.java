/*
 * Rx callback that casts each emitted value to a raw List and passes it to onTribesLoaded on the
 * new-tribe fragment bound by create.
 */
package com.garvora.magic.hy_cy.fragments;

import java.util.List;

final class TribeNewListAction implements rx.functions.Action1 {
    private final CySelectTribeNewFragment fragment;

    private TribeNewListAction(CySelectTribeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object list) {
        // A non-List emission fails with ClassCastException before onTribesLoaded runs.
        fragment.onTribesLoaded((List) list);
    }

    public static rx.functions.Action1 create(CySelectTribeNewFragment fragment) {
        return new TribeNewListAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CySelectTribeNewFragment fragment) {
        return new TribeNewListAction(fragment);
    }
}
