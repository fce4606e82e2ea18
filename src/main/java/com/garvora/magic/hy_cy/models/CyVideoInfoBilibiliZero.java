/*
 * Maps the JSON object's entry under the key "0" onto videoInfo; Gson ignores any other keys.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

/**
 * 实际视频
 */

public class CyVideoInfoBilibiliZero {

    @SerializedName("0")
    private CyVideoInfoBilibiliItem videoInfo;

    public CyVideoInfoBilibiliItem getVideoInfo() {
        return videoInfo;
    }
}
