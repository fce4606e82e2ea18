/*
 * Rx callback that casts each emitted value to a raw List and passes it to showPlaylists on the
 * tab fragment bound by create.
 */
package com.garvora.magic.hy_cy.fragments;

import java.util.List;

final class TabListAction implements rx.functions.Action1 {
    private final CySelectCustomTabFragment fragment;

    private TabListAction(CySelectCustomTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object list) {
        // An emission that is not a List throws ClassCastException here, before showPlaylists
        // runs; a null emission passes the cast and is forwarded as null.
        fragment.showPlaylists((List) list);
    }

    public static rx.functions.Action1 create(CySelectCustomTabFragment fragment) {
        return new TabListAction(fragment);
    }

    private static rx.functions.Action1 newInstance(CySelectCustomTabFragment fragment) {
        return new TabListAction(fragment);
    }
}
