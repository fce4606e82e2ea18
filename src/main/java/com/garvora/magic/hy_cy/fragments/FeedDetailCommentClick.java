package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Forwards clicks to handleCommentClick. FeedDetailCommentClickAlt routes to handleCommentClickAlt
 * instead.
 */
final class FeedDetailCommentClick implements View.OnClickListener {
    private final CyFeedDetailCommentDetailFragment fragment;

    private FeedDetailCommentClick(CyFeedDetailCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyFeedDetailCommentDetailFragment fragment) {
        return new FeedDetailCommentClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.handleCommentClick(view);
    }
}
