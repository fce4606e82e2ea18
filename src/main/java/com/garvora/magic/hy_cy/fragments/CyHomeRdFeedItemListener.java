package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Passes the adapter's child click to the fragment's onFocusAvatarClick. The item is cast to
 * CyHomeRdFeed, so any other item type throws ClassCastException.
 */
final class CyHomeRdFeedItemListener implements ChildClickListener {
    private final CyHomeRdFragment fragment;

    private CyHomeRdFeedItemListener(CyHomeRdFragment cyHomeRdFragment) {
        this.fragment = cyHomeRdFragment;
    }

    public static ChildClickListener create(CyHomeRdFragment cyHomeRdFragment) {
        return new CyHomeRdFeedItemListener(cyHomeRdFragment);
    }

    private static ChildClickListener newInstance(CyHomeRdFragment cyHomeRdFragment) {
        return new CyHomeRdFeedItemListener(cyHomeRdFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        this.fragment.onFocusAvatarClick(view, (CyHomeRdFeed) item, position);
    }
}
