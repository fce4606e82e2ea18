/*
 * Shared user fields read from JSON, with "_id", "headimgurl" and "head_tool_url" mapped onto id,
 * headImgUrl and headToolUrl. The feed, search and plain user models extend it and reuse these
 * fields, and equality is decided by id alone.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

/**
 * 用户信息基础
 */

public class CySimpleUserBase extends BaseModel {

    @SerializedName("_id")
    public String id;                   //用户id

    public String name;                 //名称

    @SerializedName("headimgurl")
    public String headImgUrl;

    public String sex;                  //性别("m" 为男)

    @SerializedName("head_tool_url")
    private String headToolUrl;

    public CySimpleUserBase() {
    }

    public CySimpleUserBase(String id, String name, String headImgUrl, String sex, String headToolUrl) {
        this.id = id;
        this.name = name;
        this.headImgUrl = headImgUrl;
        this.sex = sex;
        this.headToolUrl = headToolUrl;
    }

    public boolean isMale() {
        // Only the exact string "m" counts; null or any other value gives false.
        return "m".equals(sex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a CySimpleUser and a CySimpleUserFeed with the same id are
        // not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CySimpleUserBase that = (CySimpleUserBase) o;
        // this.id must be non-null here; a null that.id simply yields false.
        return id.equals(that.id);
    }

    public String getHeadToolUrl() {
        return headToolUrl;
    }
}
