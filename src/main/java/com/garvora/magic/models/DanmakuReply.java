/*
 * One reply in a bullet-comment thread, with sender and recipient ids and names mapped from
 * snake_case JSON keys.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DanmakuReply implements Serializable {
    @SerializedName("from_uid")
    public String fromUid;
    @SerializedName("from_name")
    public String fromName;
    @SerializedName("to_uid")
    public String toUid;
    @SerializedName("to_name")
    public String toName;
    public String content;
    public String date;


    /**
     * Arguments come in the order from-name, from-uid, to-name, to-uid, which differs from the
     * field order. content and date stay null until they are set.
     */
    public DanmakuReply(String fromName, String fromUid, String toName, String ToUid) {
        this.fromName = fromName;
        this.fromUid = fromUid;
        this.toName = toName;
        this.toUid = ToUid;
    }
}
