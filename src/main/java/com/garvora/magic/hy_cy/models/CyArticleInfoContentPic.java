/*
 * Picture content block of type 2 carrying a picture key, which Gson serializes under pic.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

public class CyArticleInfoContentPic extends CyArticleInfoContent {

    @SerializedName("pic")
    private String picKey;

    public CyArticleInfoContentPic(String picKey) {
        this.type = 2;
        this.picKey = picKey;
    }
}
