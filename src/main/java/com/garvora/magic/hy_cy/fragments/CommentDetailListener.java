/*
 * Adapts a ResultMessageListener callback to the comment-detail fragment: each onResultMessage
 * call passes its boolean flag and id, unchanged, to toggleLike on the fragment given to create.
 */
package com.garvora.magic.hy_cy.fragments;

import com.garvora.magic.hy_cy.listener.ResultMessageListener;

final class CommentDetailListener implements ResultMessageListener {
    /**
     * The listener keeps this reference for its whole life, so the fragment stays reachable while
     * the listener is registered anywhere.
     */
    private final CyFeedDetailCommentDetailFragment fragment;

    private CommentDetailListener(CyFeedDetailCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResultMessage(boolean isLike, String id) {
        fragment.toggleLike(isLike, id);
    }

    public static ResultMessageListener create(CyFeedDetailCommentDetailFragment fragment) {
        return new CommentDetailListener(fragment);
    }

    private static ResultMessageListener newInstance(CyFeedDetailCommentDetailFragment fragment) {
        return new CommentDetailListener(fragment);
    }
}
