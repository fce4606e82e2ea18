/*
 * Adapts a comment detail fragment to a plain View.OnClickListener, keeping no state besides the
 * fragment.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Forwards clicks to openFeedDetail. FeedDetailCommentClickAlt routes to reloadComments
 * instead.
 */
final class FeedDetailCommentClick implements View.OnClickListener {
    private final CyFeedDetailCommentDetailFragment fragment;

    private FeedDetailCommentClick(CyFeedDetailCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener; the private constructor leaves this factory as the only
     * way to build one.
     */
    public static View.OnClickListener create(CyFeedDetailCommentDetailFragment fragment) {
        return new FeedDetailCommentClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.openFeedDetail(view);
    }
}
