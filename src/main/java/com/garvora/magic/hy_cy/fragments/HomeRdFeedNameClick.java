package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Routes child clicks to onFeedNameClick. It differs from HomeRdFocusNameClick only in which
 * fragment method receives the view, item and position.
 */
final class HomeRdFeedNameClick implements ClickableListAdapter.ChildClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdFeedNameClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdFeedNameClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        fragment.onFeedNameClick(view, (CyHomeRdFeed) item, position);
    }
}
