package com.hyphenate.easeui.domain;

/**
 * A chat user as the chat list shows it: the chat id (username), the nickname, the avatar (a
 * drawable id as text, or an image URL) and the letter the contact list groups it under.
 */
public class EaseUser extends BaseModel {

    private String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
