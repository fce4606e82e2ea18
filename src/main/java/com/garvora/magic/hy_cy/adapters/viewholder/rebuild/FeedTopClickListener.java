/*
 * An item click listener tied to one CyHomeRdHeaderView. It forwards the clicked view, the item
 * cast to CyFeedTop and its position to the header's onTopItemClick.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.hy_cy.models.CyFeedTop;

final class FeedTopClickListener implements ItemClickListener {
    private final CyHomeRdHeaderView header;

    private FeedTopClickListener(CyHomeRdHeaderView header) {
        this.header = header;
    }

    public static ItemClickListener create(CyHomeRdHeaderView header) {
        return new FeedTopClickListener(header);
    }

    private static ItemClickListener newInstance(CyHomeRdHeaderView header) {
        return new FeedTopClickListener(header);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A null item passes the cast and reaches the header as null. Any item that is not a
        // CyFeedTop throws ClassCastException here.
        header.onTopItemClick(view, (CyFeedTop) data, position);
    }
}
