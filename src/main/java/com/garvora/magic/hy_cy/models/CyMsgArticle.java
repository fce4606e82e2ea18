/*
 * Minimal article reference inside a message, holding the server _id and the title.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

public class CyMsgArticle {

    @SerializedName("_id")
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
