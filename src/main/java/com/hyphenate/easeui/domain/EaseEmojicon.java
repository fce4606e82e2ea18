package com.hyphenate.easeui.domain;

/**
 * One emoji of the chat's emoji menu: its picture (a drawable id, 0 for none), the text it puts
 * into a message, and the code the message text is matched by.
 */
public class EaseEmojicon extends BaseModel {

    private int icon;
    private String emojiText;
    private String identityCode;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}
