/*
 * Binds a fragment and a fixed key so each click calls openComplain with the key, then the clicked
 * view.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;

final class FeedDetailCommentKeyClick implements View.OnClickListener {
    private final CyFeedDetailCommentDetailFragment fragment;
    /**
     * Set once in create; a null key passes on as null.
     */
    private final String key;

    private FeedDetailCommentKeyClick(CyFeedDetailCommentDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    public static View.OnClickListener create(CyFeedDetailCommentDetailFragment fragment, String key) {
        return new FeedDetailCommentKeyClick(fragment, key);
    }

    @Override
    public void onClick(View view) {
        fragment.openComplain(key, view);
    }
}
