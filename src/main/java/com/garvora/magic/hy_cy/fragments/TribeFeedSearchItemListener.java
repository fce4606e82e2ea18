/*
 * Row-click listener for the feed search results: casts the item to CyHomeRdFeed and forwards
 * view, item and position to onFeedClick, while the two child-click listeners route to user
 * handlers.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedSearchItemListener implements ItemClickListener {
    private final CyTribeFeedSearchFragment fragment;

    private TribeFeedSearchItemListener(CyTribeFeedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A row item that is not a CyHomeRdFeed throws ClassCastException before onFeedClick runs.
        fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
    }

    public static ItemClickListener create(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemListener(fragment);
    }

    private static ItemClickListener newInstance(CyTribeFeedSearchFragment fragment) {
        return new TribeFeedSearchItemListener(fragment);
    }
}
