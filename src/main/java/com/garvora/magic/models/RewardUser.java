/*
 * User shown on a reward screen, with id, name and avatar read from "user", "user_name" and
 * "user_headimgurl".
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

/**
 * 描述: 赞赏界面用户表示<br/>
 */
public class RewardUser extends BaseModel{

    @SerializedName("user")
    public String id ;
    @SerializedName("user_name")
    public String name ;
    @SerializedName("user_headimgurl")
    public String headImgUrl ;

}
