package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

/**
 * A new tribe, sent to the create endpoint; the cover under the same "headimg" key as
 * CyTribeInfoBase.
 */
public class CyTribeInfoRequest {

    private String uid;

    private String name;

    @SerializedName("headimg")
    private String coverImg;

    private String desc;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
