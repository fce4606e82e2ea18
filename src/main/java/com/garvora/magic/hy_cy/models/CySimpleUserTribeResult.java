/*
 * One member entry of a tribe: its own "_id", the user, article and comment counts, and a role
 * level read from "admin". The count getters pass through AppUtils.formatCount.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

/**
 * 部落用户信息
 */

public class CySimpleUserTribeResult {

    @SerializedName("article_count")
    private int articleCount;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("_id")
    public String id;

    private CySimpleUserBase user;

    @SerializedName("admin")
    private int level;

    public CySimpleUserBase getUser() {
        return user;
    }

    public String getArticleCountInfo() {
        return AppUtils.formatCount(articleCount);
    }

    public String getCommentCountInfo() {
        return AppUtils.formatCount(commentCount);
    }

    public boolean isCreator() {
        // Level 1 marks the creator; other values, including the default 0, do not.
        return level == 1;
    }

}
