package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Routes child clicks to onFeedFocusClick. A non-CyHomeRdFeed item throws ClassCastException at
 * the cast, and a null item passes on as null.
 */
final class HomeRdFeedFocusClick implements ClickableListAdapter.ChildClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdFeedFocusClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdFeedFocusClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        fragment.onFeedFocusClick(view, (CyHomeRdFeed) item, position);
    }
}
