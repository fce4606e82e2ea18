package com.garvora.magic.hy_cy.listener;

import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;

/**
 * Callbacks for submitting comments, reply actions and comment errors.
 */
public interface FeedCommentListener {
    void onCommentSubmitted(int position, String feedId, String comment, String feedFlag);

    void onReplyAction(int position, boolean top_bottom, CyFeedCommentReplyAct replyAct);

    void onCommentError(String error);
}
