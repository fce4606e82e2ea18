/*
 * Routes row clicks from a ClickableListAdapter to CyUserZoneMoreFeedFragment.onFeedClick, passing
 * the view and position unchanged.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class UserZoneMoreItemClick implements ClickableListAdapter.ItemClickListener {
    private final CyUserZoneMoreFeedFragment fragment;

    private UserZoneMoreItemClick(CyUserZoneMoreFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyUserZoneMoreFeedFragment fragment) {
        return new UserZoneMoreItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // A CyHomeRdFeed or null item passes this cast; any other type throws ClassCastException
        // before onFeedClick is called.
        fragment.onFeedClick(view, (CyHomeRdFeed) item, position);
    }
}
