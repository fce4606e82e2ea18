/*
 * Reply to a comment, with a sender and a recipient; the inherited user getters are overridden to
 * read the sender, so the base-class user helpers report fromUser instead of user.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

public class CyFeedCommentReplyInfo extends CyFeedCommentBase {
    @SerializedName("from_user")
    private CySimpleUser fromUser;
    @SerializedName("to_user")
    private CySimpleUser toUser;

    public CySimpleUser getFromUser() {
        return this.fromUser;
    }

    public CySimpleUser getToUser() {
        return this.toUser;
    }

    /**
     * Returns fromUser and ignores the inherited user field, even if Gson filled it.
     */
    @Override
    public CySimpleUser getUser() {
        return this.fromUser;
    }

    @Override
    public String getUserId() {
        return getFromUserId();
    }

    @Override
    public String getUserHeadImgUrl() {
        return this.fromUser != null ? this.fromUser.headImgUrl : null;
    }

    @Override
    public String getUserName() {
        return getFromUserName();
    }

    public String getFromUserName() {
        // A null sender or recipient gives the same placeholder name as the base class; the id
        // getters give null.
        return this.fromUser != null ? this.fromUser.name : "神秘人士";
    }

    public String getFromUserId() {
        return this.fromUser != null ? this.fromUser.id : null;
    }

    public String getToUserName() {
        return this.toUser != null ? this.toUser.name : "神秘人士";
    }

    public String getToUserId() {
        return this.toUser != null ? this.toUser.id : null;
    }
}
