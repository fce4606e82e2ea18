package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Child clicks go to onAvatarClick. TribeBestFeedItemActionListener has the same type but calls
 * onUserNameClick, so swapping the two at registration silently swaps the handlers.
 */
final class TribeBestFeedItemClickListener implements ChildClickListener {
    private final CyTribeBestFeedFragment fragment;

    private TribeBestFeedItemClickListener(CyTribeBestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        fragment.onAvatarClick(view, (CyHomeRdFeed) item, position);
    }

    public static ChildClickListener create(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemClickListener(fragment);
    }

    private static ChildClickListener newInstance(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemClickListener(fragment);
    }
}
