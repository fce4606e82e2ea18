/*
 * Mention message that adds a comment, an article, a tribe and the mentioned users to the shared
 * message fields. Getters return placeholder text or null when a part is missing.
 */
package com.garvora.magic.hy_cy.models;

import java.util.List;

/**
 * 圈子消息@数据
 */
public class CyMsgAtResult extends CyMsgBase {

    private CyMsgComment comment;
    private CyMsgArticle article;
    private CyMsgTribe tribe;
    private List<CyAtUser> users;


    public String getTribeId() {
        return tribe == null ? null : tribe.getId();
    }

    public String getCommentId() {
        return comment == null ? null : comment.getId();
    }

    public String getCommentText() {
        // Turns full-width ideographic spaces into ordinary spaces; a missing comment yields fixed
        // placeholder text.
        return comment == null ? "未知评论" : comment.getText().replaceAll("　", " ");
    }

    public String getArticleId() {
        return article == null ? null : article.getId();
    }

    public String getArticleTitle() {
        return article == null ? "未知动态" : article.getTitle();
    }

    public List<CyAtUser> getUsers() {
        return users;
    }
}
