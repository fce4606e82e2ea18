package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Counterpart of FeedDetailCommentClick. It is identical except that clicks reach
 * reloadComments on the same fragment type.
 */
final class FeedDetailCommentClickAlt implements View.OnClickListener {
    private final CyFeedDetailCommentDetailFragment fragment;

    private FeedDetailCommentClickAlt(CyFeedDetailCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyFeedDetailCommentDetailFragment fragment) {
        return new FeedDetailCommentClickAlt(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.reloadComments(view);
    }
}
