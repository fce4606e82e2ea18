/*
 * Uploader of a recommended playlist, with the id, name and avatar read from the _id, name and
 * headimgurl keys.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

/**
 * 首页歌单推荐中--上传用户信息实体Bean
 *
 */
public class HomePlaylistUser extends Result {
    @SerializedName("_id")
    public String id;
    public String name;
    @SerializedName("headimgurl")
    public String headImgUrl;

    /**
     * Sets only the name and avatar, so id stays null for users built locally.
     */
    public HomePlaylistUser(String name, String headImgUrl) {
        this.name = name;
        this.headImgUrl = headImgUrl;
    }
}
