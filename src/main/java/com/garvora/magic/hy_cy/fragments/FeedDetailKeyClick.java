package com.garvora.magic.hy_cy.fragments;

import android.view.View;

final class FeedDetailKeyClick implements View.OnClickListener {
    private final CyFeedDetailFragment fragment;
    /**
     * Captured once in create. Each click passes this same key as the first argument to
     * onComplainComment, followed by the view.
     */
    private final String key;

    private FeedDetailKeyClick(CyFeedDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    public static View.OnClickListener create(CyFeedDetailFragment fragment, String key) {
        return new FeedDetailKeyClick(fragment, key);
    }

    @Override
    public void onClick(View view) {
        fragment.onComplainComment(key, view);
    }
}
