/*
 * Bilibili video data with a cover image and a durl object. getVideoInfo follows durl to its entry
 * under key "0" and returns null when durl is absent.
 */
package com.garvora.magic.hy_cy.models;

import com.garvora.magic.models.BaseModel;

/**
 * bilibili视频
 */

public class CyVideoInfoBilibili extends BaseModel {

    private CyVideoInfoBilibiliZero durl;

    private String img;

    public String getCoverImgUrl() {
        return img;
    }

    public CyVideoInfoBilibiliItem getVideoInfo() {
        if (durl != null) {
            return durl.getVideoInfo();
        }
        return null;
    }
}
