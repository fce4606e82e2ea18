/*
 * Sends row clicks from a ClickableListAdapter to CyHomeRdFragment.onFeedClick with view, item and
 * position in order.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class HomeRdItemClick implements ClickableListAdapter.ItemClickListener {
    private final CyHomeRdFragment fragment;

    private HomeRdItemClick(CyHomeRdFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyHomeRdFragment fragment) {
        return new HomeRdItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The item must be a CyHomeRdFeed or null; any other type throws at this cast before
        // onFeedClick runs.
        fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
    }
}
