/*
 * Update request carrying only the cover image, under the same "headimg" key that CyTribeInfoBase
 * reads it from.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

/**
 * 修改部落信息
 */

public class CyTribeInfoUpdateRequest {

    @SerializedName("headimg")
    private String coverImg;

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

}
