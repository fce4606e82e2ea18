/*
 * Outgoing body for a comment or reply: the one-user constructor fills user for a comment, and the
 * two-user one fills from_user and to_user for a reply. Text, one picture key, mentioned users and
 * an author flag are added afterwards.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CyFeedCommentOrReplyInfoRequest implements Serializable {
    @SerializedName("user")
    private CySimpleUser commentUser;

    @SerializedName("from_user")
    private CySimpleUser fromUser;
    private List<String> pics;

    @SerializedName("to_user")
    private CySimpleUser toUser;

    @SerializedName("users")
    private List<CyAtUser> atUsers;

    private int author;
    private String text;

    public CyFeedCommentOrReplyInfoRequest(CySimpleUser commentUser) {
        this.commentUser = commentUser;
    }

    public CyFeedCommentOrReplyInfoRequest(CySimpleUser fromUser, CySimpleUser toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }

    public void setPicKey(String picKey) {
        if (picKey != null) {
            if (this.pics == null) {
                this.pics = new ArrayList();
            }
            // Keeps at most one key: a new non-null key replaces the old one, and a null key is
            // ignored.
            this.pics.clear();
            this.pics.add(picKey);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public CySimpleUser getToUser() {
        return this.toUser;
    }

    public void setAtUsers(List<CyAtUser> atUsers) {
        this.atUsers = atUsers;
    }

    public void setAuthorFlag(boolean isAuthor) {
        // Serialized as 1 for true and 0 for false.
        this.author = (!isAuthor) ? 0 : 1;
    }
}
