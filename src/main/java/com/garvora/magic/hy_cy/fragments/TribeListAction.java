/*
 * Rx callback that casts each emitted value to a raw List and passes it to addTribes on the
 * select-tribe fragment bound by create.
 */
package com.garvora.magic.hy_cy.fragments;

import java.util.List;

final class TribeListAction implements rx.functions.Action1 {
    private final CySelectTribeFragment fragment;

    private TribeListAction(CySelectTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object list) {
        // A non-List emission throws ClassCastException here; a null emission reaches addTribes as
        // null.
        fragment.addTribes((List) list);
    }

    public static rx.functions.Action1 create(CySelectTribeFragment fragment) {
        return new TribeListAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CySelectTribeFragment fragment) {
        return new TribeListAction(fragment);
    }
}
