package com.garvora.magic.hy_cy.models;

/**
 * One playable stream of a bilibili video (an entry of "durl").
 */
public class CyVideoInfoBilibiliItem {

    private String url;

    public String getUrl() {
        return url;
    }
}
