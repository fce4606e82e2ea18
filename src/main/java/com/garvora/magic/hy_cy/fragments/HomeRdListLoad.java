/*
 * RxJava success callback that delivers a loaded list of CyHomeRdFeed to the fragment's
 * handleFocusResult.
 */
package com.garvora.magic.hy_cy.fragments;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

import java.util.List;

import rx.functions.Action1;

final class HomeRdListLoad implements Action1<List<CyHomeRdFeed>> {
    private final CyHomeRdFragment fragment;

    private HomeRdListLoad(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<List<CyHomeRdFeed>> create(CyHomeRdFragment fragment) {
        return new HomeRdListLoad(fragment);
    }

    @Override
    public void call(List<CyHomeRdFeed> list) {
        // The list is passed as received, so an empty or null list reaches handleFocusResult as
        // such.
        fragment.handleFocusResult(list);
    }
}
