/*
 * Shared base for messages, mapped from the server with the sender, the creation time and a
 * numeric type. Subclasses add the comment, article or notice parts. Sender getters fall back to
 * null or placeholder text when from_user is absent. The display time is formatted once and then
 * cached.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.network.model.Result;

/**
 * 圈子消息基础数据
 */

public class CyMsgBase extends Result {

    @SerializedName("_id")
    private String id;

    @SerializedName("from_user")
    private CySimpleUser user;

    @SerializedName("create_at")
    private String createAt;

    private int type;

    // 缓存已格式化的显示时间
    private String tempTime;

    public String getShowTime() {
        // The first call formats createAt as relative time and stores it in tempTime. Later calls
        // return that cached text, so it does not refresh as time passes.
        return tempTime == null ? tempTime = AppUtils.formatRelativeTime(createAt) : tempTime;
    }

    public CySimpleUser getUser() {
        return user;
    }

    public String getUserId() {
        return user != null ? user.id : null;
    }

    public String getUserHeadImgUrl() {
        return user != null ? user.headImgUrl : null;
    }


    public String getUserName() {
        return user != null ? user.name : "神秘人士";
    }

    public boolean isSuperV() {
        // True only when a sender exists and its type is 5.
        return user != null && user.getType() == 5;
    }

    public String getHeadToolUrl() {
        return user == null ? null : user.getHeadToolUrl();
    }

    public int getType() {
        return type;
    }

    public boolean isShowHy() {
        // Only the four type codes 203, 204, 205 and 209 return true; every other type returns
        // false.
        return type == 203 || type == 204 || type == 205 || type == 209;
    }

    public String getId() {
        return id;
    }

}
