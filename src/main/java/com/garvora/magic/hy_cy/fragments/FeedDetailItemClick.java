/*
 * Routes list item clicks from a ClickableListAdapter to openCommentDetail on the feed detail
 * fragment.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;

final class FeedDetailItemClick implements ClickableListAdapter.ItemClickListener {
    private final CyFeedDetailFragment fragment;

    private FeedDetailItemClick(CyFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener create(CyFeedDetailFragment fragment) {
        return new FeedDetailItemClick(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The item is cast to CyFeedCommentInfo: another type throws ClassCastException before the
        // fragment runs, and null passes on as null.
        fragment.openCommentDetail(view, (CyFeedCommentInfo) item, position);
    }
}
