/*
 * User matched from the address book, with JSON keys "_id" and "headimgurl" mapped onto Java-style
 * fields.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 查询通讯录好友
 */


public class BookUserResult extends Result {
    @SerializedName("_id")
    public String id;

    public String name;

    @SerializedName("headimgurl")
    public String headImgUrl;

    public String phone;
}
