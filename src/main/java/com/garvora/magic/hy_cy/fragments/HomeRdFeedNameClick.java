package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Forwards to onFeedNameClick with the item cast to CyHomeRdFeed. A wrong type throws here, and
 * a null item passes on as null.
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
