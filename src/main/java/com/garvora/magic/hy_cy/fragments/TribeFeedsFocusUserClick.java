/*
 * Routes child-view clicks in a tribe feed row to CyTribeFeedsFragment.onFocusUserClick, carrying
 * the row's item and position.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

final class TribeFeedsFocusUserClick implements ClickableListAdapter.ChildClickListener {
    private final CyTribeFeedsFragment fragment;

    private TribeFeedsFocusUserClick(CyTribeFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ChildClickListener create(CyTribeFeedsFragment fragment) {
        return new TribeFeedsFocusUserClick(fragment);
    }

    @Override
    public void onChildClick(View view, Object item, int position) {
        // Only CyHomeRdFeed items are accepted: another type throws ClassCastException at the
        // cast, and null passes on as null.
        fragment.onFocusUserClick(view, (CyHomeRdFeed) item, position);
    }
}
