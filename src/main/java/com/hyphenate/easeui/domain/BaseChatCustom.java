/*
 * Holds the fields shared by custom chat payloads, which Gson serializes under short snake_case
 * keys: a numeric message type plus the sender's and receiver's nickname and avatar URL.
 * Subclasses set msgType to their own value, and isNotCustomType reports whether that value is
 * anything other than 1.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.annotations.SerializedName;

public class BaseChatCustom extends BaseModel {
    /**
     * Stays 0 until a subclass or setMsgType assigns it, and isNotCustomType treats every value
     * except 1 as not custom.
     */
    @SerializedName("msg_type")
    protected int msgType;
    @SerializedName("f_name")
    protected String fName;
    @SerializedName("f_headurl")
    protected String fHeadurl;
    @SerializedName("t_name")
    protected String tName;
    @SerializedName("t_headurl")
    protected String tHeadurl;

    public BaseChatCustom() {
    }

    public BaseChatCustom(String fName, String fHeadurl, String tName, String tHeadurl) {
        this.fName = fName;
        this.fHeadurl = fHeadurl;
        this.tName = tName;
        this.tHeadurl = tHeadurl;
    }

    public boolean isNotCustomType() {
        return msgType != 1;
    }

    public String getFName() {
        return fName;
    }

    public String getFHeadurl() {
        return fHeadurl;
    }

    public String getTName() {
        return tName;
    }

    public String getTHeadurl() {
        return tHeadurl;
    }

    /**
     * Overwrites all four participant fields at once, nulls included, and leaves msgType
     * unchanged.
     */
    public void setUserInfo(String fromNickName, String fromHeadUrl, String toNickName, String toHeadUrl) {
        fName = fromNickName;
        fHeadurl = fromHeadUrl;
        tName = toNickName;
        tHeadurl = toHeadUrl;
    }

    /**
     * Serves as the test for whether sender info has been filled in yet.
     */
    public boolean isFNameNull() {
        return fName == null;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
