/*
 * Report request naming the reporting user, the reported user and a reason; it is filled only
 * through setters.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;
import com.garvora.magic.models.UserBase;

/**
 * 举报用户请求类
 */


public class ComplainMsgRequest extends BaseModel {
    private UserBase user;
    /**
     * Sent under the JSON key "to_user", while the reporter goes out as "user".
     */
    @SerializedName("to_user")
    private UserBase toUser;
    private String reason;

    /**
     * No getters exist, so these values are only read when the object is serialized.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setToUser(UserBase toUser) {
        this.toUser = toUser;
    }
}
