/*
 * Third-party login result mapped from snake_case JSON keys: user key, name, avatar and short
 * name, loggable through BaseModel.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登陆_JwtToken实体Bean
 *
 */
public class JwtBean extends BaseModel {
    @SerializedName("user_key")
    public String userKey;
    public String name;
    @SerializedName("headimgurl")
    public String headImgUrl;
    @SerializedName("short_name")
    public String shortName;
}
