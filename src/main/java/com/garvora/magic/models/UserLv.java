/*
 * One level entry of a user read from JSON. mIsVip is true only for level 11.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

public class UserLv extends BaseModel {

    public String expire; // 过期时间
    public int lv; // 等级
    @SerializedName("_id")
    public String id;

    public boolean mIsVip() {
        return lv == 11;
    }
}
