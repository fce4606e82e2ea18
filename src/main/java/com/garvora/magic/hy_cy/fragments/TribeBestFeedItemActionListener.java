package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Child clicks go to onUserNameClick. Since the type matches TribeBestFeedItemClickListener,
 * registering the wrong one still compiles but calls onAvatarClick instead.
 */
final class TribeBestFeedItemActionListener implements ChildClickListener {
    private final CyTribeBestFeedFragment fragment;

    private TribeBestFeedItemActionListener(CyTribeBestFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        fragment.onUserNameClick(view, (CyHomeRdFeed) item, position);
    }

    public static ChildClickListener create(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemActionListener(fragment);
    }

    private static ChildClickListener newInstance(CyTribeBestFeedFragment fragment) {
        return new TribeBestFeedItemActionListener(fragment);
    }
}
