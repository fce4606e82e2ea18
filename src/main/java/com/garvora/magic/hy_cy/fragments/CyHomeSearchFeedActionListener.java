/*
 * Adapter child-click callback bound to one CyHomeSearchFeedFragment: each child click goes to
 * that fragment with its view, item and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * This child click counts as a user click. The feed item goes to onUserNameClick.
 */
final class CyHomeSearchFeedActionListener implements ChildClickListener {
    /**
     * Held strongly, so the fragment stays reachable for as long as the adapter keeps this
     * listener.
     */
    private final CyHomeSearchFeedFragment fragment;

    private CyHomeSearchFeedActionListener(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        this.fragment = cyHomeSearchFeedFragment;
    }

    /**
     * The constructor is private, so instances come only from this factory or newInstance, which
     * builds the same object.
     */
    public static ChildClickListener create(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedActionListener(cyHomeSearchFeedFragment);
    }

    private static ChildClickListener newInstance(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedActionListener(cyHomeSearchFeedFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Items that are not CyHomeRdFeed throw ClassCastException.
        this.fragment.onUserNameClick(view, (CyHomeRdFeed) item, position);
    }
}
