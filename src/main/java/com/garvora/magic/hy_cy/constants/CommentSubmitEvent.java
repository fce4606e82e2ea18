package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CyAtUser;

import java.util.List;

/**
 * Posted by the forward page when the forward also goes out as a comment; the feed detail page
 * sends the comment.
 */
public class CommentSubmitEvent {
    private final String picKey;
    private final String text;
    private final List<CyAtUser> atUsers;

    public CommentSubmitEvent(String picKey, String text, List<CyAtUser> atUsers) {
        this.picKey = picKey;
        this.text = text;
        this.atUsers = atUsers;
    }

    public String getPicKey() {
        return picKey;
    }

    public String getText() {
        return text;
    }

    public List<CyAtUser> getAtUsers() {
        return atUsers;
    }
}
