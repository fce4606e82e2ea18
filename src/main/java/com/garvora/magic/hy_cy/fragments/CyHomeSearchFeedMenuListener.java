/*
 * Child-click callback for one CyHomeSearchFeedFragment's feed list that turns the adapter's
 * untyped item into a CyHomeRdFeed for the fragment's avatar handler.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Sends child clicks to onAvatarClick. CyHomeSearchFeedActionListener takes child
 * clicks on the same CyHomeRdFeed type but sends them to onUserNameClick.
 */
final class CyHomeSearchFeedMenuListener implements ChildClickListener {
    /**
     * Final reference fixed at creation, so the listener cannot be rebound to another fragment.
     */
    private final CyHomeSearchFeedFragment fragment;

    private CyHomeSearchFeedMenuListener(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        this.fragment = cyHomeSearchFeedFragment;
    }

    /**
     * This is the only public way to get an instance, because the constructor is private.
     */
    public static ChildClickListener create(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedMenuListener(cyHomeSearchFeedFragment);
    }

    private static ChildClickListener newInstance(CyHomeSearchFeedFragment cyHomeSearchFeedFragment) {
        return new CyHomeSearchFeedMenuListener(cyHomeSearchFeedFragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Any item that is not a CyHomeRdFeed throws ClassCastException.
        this.fragment.onAvatarClick(view, (CyHomeRdFeed) item, position);
    }
}
