package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Sends a whole-item click to onFeedItemClick. The item must be a CyHomeRdFeed, and the final field
 * keeps the fragment referenced for as long as the listener lives.
 */
final class CyHomeSearchFeedItemListener implements ItemClickListener {
    private final CyHomeSearchFeedFragment fragment;

    private CyHomeSearchFeedItemListener(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        this.fragment = cyHomeSearchFeedFragment;
    }

    public static ItemClickListener create(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedItemListener(cyHomeSearchFeedFragment);
    }

    private static ItemClickListener newInstance(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedItemListener(cyHomeSearchFeedFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        this.fragment.onFeedItemClick(view, (CyHomeRdFeed) item, position);
    }
}
