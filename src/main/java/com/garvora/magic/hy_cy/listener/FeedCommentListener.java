package com.garvora.magic.hy_cy.listener;

import com.garvora.magic.hy_cy.models.CyFeedCommentReplyAct;

/**
 * Callbacks from comment rows: opening the comment menu, replying and showing a comment picture.
 */
public interface FeedCommentListener {
    void onOpenCommentMenu(int position, String commentId, String commentUserId, String currentUserId);

    void onReplyAction(int position, boolean isComment, CyFeedCommentReplyAct replyAct);

    void onCommentPicClick(String picUrl);
}
