package com.garvora.magic.hy_cy.fragments;

import android.view.View;

/**
 * Forwards every click to the detail fragment's onDeleteComment. The clicked view is passed
 * unchanged.
 */
final class FeedDetailViewClick implements View.OnClickListener {
    private final CyFeedDetailFragment fragment;

    private FeedDetailViewClick(CyFeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CyFeedDetailFragment fragment) {
        return new FeedDetailViewClick(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onDeleteComment(view);
    }
}
