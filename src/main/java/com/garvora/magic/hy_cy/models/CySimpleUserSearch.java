/*
 * User search hit that adds article and comment counts, mapped from "article_count" and
 * "comment_count", and a numeric type. The counts are shown through AppUtils.formatCount.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

/**
 * 搜索
 */

public class CySimpleUserSearch extends CySimpleUserBase {

    @SerializedName("article_count")
    private int articleCount;

    @SerializedName("comment_count")
    private int commentCount;

    private int type;

    public String getArticleCountInfo() {
        return AppUtils.formatCount(articleCount);
    }

    public String getCommentCountInfo() {
        return AppUtils.formatCount(commentCount);
    }

    public boolean isSuperV() {
        // Type is an int here, so the check is against the number 5, unlike the string "5" in
        // CySimpleUserFeed.
        return type == 5;
    }
}
