/*
 * Comment reference inside a message, with its id, text, author, deletion status and the id of its
 * article.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

public class CyMsgComment {

    @SerializedName("_id")
    private String id;
    private String text;
    private int status; //0正常, 1删除
    private CySimpleUser user;
    @SerializedName("article")
    private String articleId;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isDel() {
        // Only status 1 means deleted; 0, or a missing status, reads as not deleted.
        return status == 1;
    }


    public String getUserId() {
        return user != null ? user.id : null;
    }

    public String getUserName() {
        // Returns fixed placeholder text when the comment has no user.
        return user != null ? user.name : "神秘人士";
    }

    public String getArticleId() {
        return articleId;
    }

    public CySimpleUser getUser() {
        return user;
    }
}
