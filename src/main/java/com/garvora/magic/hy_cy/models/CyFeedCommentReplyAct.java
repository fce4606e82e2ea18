/*
 * Holds a comment or reply in progress, pairing an id with the request body it builds; the setters
 * pass through to that body. The comment constructor leaves paramId null, while the reply
 * constructor sets it together with the sender and recipient.
 */
package com.garvora.magic.hy_cy.models;

import java.io.Serializable;
import java.util.List;

public class CyFeedCommentReplyAct implements Serializable {
    private CyFeedCommentOrReplyInfoRequest param;
    private String paramId;

    public CyFeedCommentReplyAct(CySimpleUser commentUser) {
        this.param = new CyFeedCommentOrReplyInfoRequest(commentUser);
    }

    public CyFeedCommentReplyAct(String paramId, CySimpleUser fromUser, CySimpleUser toUser) {
        this.paramId = paramId;
        this.param = new CyFeedCommentOrReplyInfoRequest(fromUser, toUser);
    }

    public String getParamId() {
        return this.paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public CyFeedCommentOrReplyInfoRequest getParam() {
        return this.param;
    }

    public void setReplyContent(String content) {
        if (getParam() != null) {
            getParam().setText(content);
        }
    }

    public void setPicKey(String picKey) {
        if (getParam() != null) {
            getParam().setPicKey(picKey);
        }
    }

    public String getReplyToName() {
        // Null when there is no request or no recipient, as for a comment, whose to_user is never
        // set.
        if (getParam() == null || getParam().getToUser() == null) {
            return null;
        }
        return getParam().getToUser().name;
    }

    public void setCommentAtUsers(List<CyAtUser> users) {
        if (getParam() != null) {
            getParam().setAtUsers(users);
        }
    }

    /**
     * Can only set the flag to true; no method here clears it.
     */
    public void setIsAuthor() {
        if (getParam() != null) {
            getParam().setAuthorFlag(true);
        }
    }
}
