/*
 * Upload state for a picture: a qnKey and a flag that isUploaded reports.
 */
package com.garvora.magic.hy_cy.models;

/**
 * 上传图片
 */

public class CyUploadPic {

    private String qnKey;
    private boolean flag;

    public boolean isUploaded() {
        return flag;
    }
}
