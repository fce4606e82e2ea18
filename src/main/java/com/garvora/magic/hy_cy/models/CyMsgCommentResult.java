/*
 * Comment-message record that adds comment, article, tribe and reply parts to the shared message
 * fields and turns them into display strings. An empty comment or reply text is shown as a picture
 * placeholder. A missing part becomes placeholder text or null. getReply overwrites the reply's
 * text with that display string before returning it.
 */
package com.garvora.magic.hy_cy.models;

import android.text.TextUtils;

/**
 * 圈子消息评论数据
 */
public class CyMsgCommentResult extends CyMsgBase {

    private CyMsgComment comment;
    private CyMsgArticle article;
    private CyMsgTribe tribe;

    private CyFeedCommentReplyInfo reply;


    public String getCommentId() {
        return comment == null ? null : comment.getId();
    }

    public String getCommentText() {

        // Covers three cases. No comment gives the unknown-comment placeholder. Empty text gives
        // the picture placeholder. Otherwise the text is returned with full-width spaces turned
        // into ordinary ones.
        return comment == null ? "未知评论" : TextUtils.isEmpty(comment.getText()) ? "[图片]" : comment.getText().replaceAll("　", " ");
    }

    public CySimpleUser getCommentUser() {
        return comment == null ? null : comment.getUser();
    }


    private String getComentArticleId() {
        return comment == null ? null : comment.getArticleId();
    }


    public String getArticleId() {

        // Falls back to the article id stored on the comment; the result is null only when both
        // are missing.
        return article == null ? getComentArticleId() : article.getId(); //comment也有 article 的Id
    }

    public String getArticleTitle() {
        return article == null ? "未知动态" : article.getTitle();
    }


    public String getReplyToUserName() {
        return reply != null ? reply.getToUserName() : "神秘人士";
    }

    public String getReplyToUserId() {
        return reply != null ? reply.getToUserId() : null;
    }

    public String getReplyText() {
        // Unlike getCommentText, no space replacement is done here.
        return reply != null ? TextUtils.isEmpty(reply.getText()) ? "[图片]" : reply.getText() : "未知评论";
    }

    public String getTribeId() {
        return tribe == null ? null : tribe.getId();
    }

    public CyFeedCommentReplyInfo getReply() {

        // The reply's text field is overwritten in place, so after the first call an empty text is
        // stored as the picture placeholder.
        changeMsgReplyText();
        return reply;
    }

    // 将回复内容替换为用于显示的文本
    private void changeMsgReplyText() {
        // Does nothing when there is no reply.
        if (reply != null) reply.text = getReplyText();
    }
}
