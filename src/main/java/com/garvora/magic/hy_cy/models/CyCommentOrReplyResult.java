/*
 * Server result carrying a comment or a reply; each field stays null if the response omits it.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.network.model.Result;

public class CyCommentOrReplyResult extends Result {
    private CyFeedCommentInfo comment;
    private CyFeedCommentReplyInfo reply;

    public CyFeedCommentInfo getComment() {
        return comment;
    }

    public CyFeedCommentReplyInfo getReply() {
        return reply;
    }
}
