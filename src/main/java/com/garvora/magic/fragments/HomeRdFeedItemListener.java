/*
 * Adapter item-click handler for CyHomeRdFeed rows. create binds a HomeRdFragment, and each click
 * passes the view, the row item cast to CyHomeRdFeed, and its position to onPickClick.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;

final class HomeRdFeedItemListener implements ItemClickListener {
    private final HomeRdFragment fragment;

    private HomeRdFeedItemListener(HomeRdFragment homeRdFragment) {
        this.fragment = homeRdFragment;
    }

    public static ItemClickListener create(HomeRdFragment homeRdFragment) {
        return new HomeRdFeedItemListener(homeRdFragment);
    }

    private static ItemClickListener newInstance(HomeRdFragment homeRdFragment) {
        return new HomeRdFeedItemListener(homeRdFragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Only the item is cast: a non-CyHomeRdFeed item throws ClassCastException, while view and
        // position pass through untouched.
        this.fragment.onPickClick(view, (CyHomeRdFeed) item, position);
    }
}
