package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Holds the comment detail fragment strongly. Each click is forwarded to onDeleteAction with the
 * clicked view.
 */
final class FeedDetailCommentReplyClick implements View.OnClickListener {
    private final CyFeedDetailCommentDetailFragment fragment;

    private FeedDetailCommentReplyClick(CyFeedDetailCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyFeedDetailCommentDetailFragment fragment) {
        return new FeedDetailCommentReplyClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteAction(view);
    }
}
