/*
 * Notice message that extends the comment-message record with a notice body and optional jump
 * data. The title and content read as empty strings when the body is absent.
 */
package com.garvora.magic.hy_cy.models;

public class CyMsgNoticeResult extends CyMsgCommentResult {


    private CyMsgNotice message;
    // 跳转类型，大于 0 时需要跳转
    private int s_type;
    private String param;

    public CyMsgNotice getMessage() {
        return message;
    }

    public String getMessageTitle() {
        return message == null ? "" : message.getTitle();
    }

    public String getMessageContent() {
        return message == null ? "" : message.getContent();
    }

    public boolean isNeedJump() {
        // Any positive s_type means a jump is needed; 0, the default when the field is absent,
        // means no jump.
        return s_type > 0;
    }

    public int getJumpType() {
        return s_type;
    }

    public String getJumpParam() {
        return param;
    }
}
