/*
 * Bundles the chat partner's uid, nickname and avatar with a custom message addressed to that
 * partner, created lazily. updateCustomMsg, or setCustomMsg with a non-null message, must run
 * before isCustomMsgEmpty, which reads customMsg directly.
 */
package com.hyphenate.easeui.domain;

public class ChatStartParam extends BaseModel {
    private ChatCustomMsg customMsg;
    private String toUid;
    private String toNickName;
    private String toHeadUrl;

    public ChatStartParam(String toUid, String toNickName, String toHeadUrl) {
        this.toUid = toUid;
        this.toNickName = toNickName;
        this.toHeadUrl = toHeadUrl;
    }

    public String getToUid() {
        return toUid;
    }

    public String getToNickName() {
        return toNickName;
    }

    /**
     * Creates the message on the first call. Later calls rewrite its four participant fields in
     * place and keep msgType and any other data.
     */
    public void updateCustomMsg(String fromNickName, String fromHeadUrl) {
        if (customMsg == null) {
            customMsg = new ChatCustomMsg(fromNickName, fromHeadUrl, toNickName, toHeadUrl);
        } else {
            customMsg.setUserInfo(fromNickName, fromHeadUrl, toNickName, toHeadUrl);
        }
    }

    public ChatCustomMsg getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(ChatCustomMsg customMsg) {
        this.customMsg = customMsg;
    }

    public boolean isCustomMsgEmpty() {
        return customMsg.isFNameNull();
    }
}
