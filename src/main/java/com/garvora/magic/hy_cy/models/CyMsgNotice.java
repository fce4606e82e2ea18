/*
 * Notice body mapped from the server, holding only a title and content.
 */
package com.garvora.magic.hy_cy.models;

/**
 * 圈子消息公告
 */
public class CyMsgNotice {

    private String content;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
