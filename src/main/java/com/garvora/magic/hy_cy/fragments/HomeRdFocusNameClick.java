/*
 * Routes child-view clicks inside an adapter row to CyHomeRdFragment.onFocusNameClick, with the
 * row's item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class HomeRdFocusNameClick implements ClickableListAdapter.ChildClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdFocusNameClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdFocusNameClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // A non-CyHomeRdFeed item throws ClassCastException here, so rows using this listener must
        // hold CyHomeRdFeed items.
        fragment.onFocusNameClick(view, (CyHomeRdFeed) item, position);
    }
}
