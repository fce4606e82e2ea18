/*
 * Bridges ClickableListAdapter item clicks to CyPostFeedActivity.onMoreActSelected, passing the
 * clicked view and position through unchanged.
 */
package com.garvora.magic.hy_cy.activities;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;

final class MoreActionListener implements ClickableListAdapter.ItemClickListener {
    private final CyPostFeedActivity activity;

    private MoreActionListener(CyPostFeedActivity activity) {
        this.activity = activity;
    }

    public static ClickableListAdapter.ItemClickListener create(CyPostFeedActivity activity) {
        return new MoreActionListener(activity);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The adapter delivers the item as Object, so any item that is not a CommonMoreAct throws
        // ClassCastException here.
        activity.onMoreActSelected(view, (CommonMoreAct) item, position);
    }
}
