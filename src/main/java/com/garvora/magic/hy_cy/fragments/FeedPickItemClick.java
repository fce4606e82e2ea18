/*
 * Connects a ClickableListAdapter's item clicks to CyFeedPickFragment, turning the untyped item
 * into a CyHomeRdFeed for openFeedDetail.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class FeedPickItemClick implements ClickableListAdapter.ItemClickListener {
    /**
     * While the adapter keeps this listener, this field keeps the fragment reachable.
     */
    private final CyFeedPickFragment fragment;

    private FeedPickItemClick(CyFeedPickFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener.
     */
    public static ClickableListAdapter.ItemClickListener create(CyFeedPickFragment fragment) {
        return new FeedPickItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A non-CyHomeRdFeed item throws ClassCastException before openFeedDetail runs. The view
        // and position pass through unchanged.
        fragment.openFeedDetail(view, (CyHomeRdFeed) item, position);
    }
}
