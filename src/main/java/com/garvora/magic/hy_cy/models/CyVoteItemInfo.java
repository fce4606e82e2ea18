/*
 * A single vote option holding only its text, read and written through getContent and setContent.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.BaseModel;

/**
 * One option of a vote.
 */
public class CyVoteItemInfo extends BaseModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
