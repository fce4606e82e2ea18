/*
 * Row-click listener for the best-feed list. onItemClick casts the row item to CyHomeRdFeed and
 * forwards the view, item and position to onFeedClick. The child-click listeners of the same
 * fragment route to onUserNameClick and onAvatarClick instead.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeBestFeedItemListener implements ItemClickListener {
    private final CyTribeBestFeedFragment fragment;

    private TribeBestFeedItemListener(CyTribeBestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Position is passed through as the adapter reported it, without a range check; a
        // non-CyHomeRdFeed item throws ClassCastException.
        fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
    }

    public static ItemClickListener create(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemListener(fragment);
    }

    private static ItemClickListener newInstance(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemListener(fragment);
    }
}
