/*
 * Complaint body with user id, user name and content, snake-case keyed.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 投诉请求类
 */


public class ComplainRequest {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    public String content;
}
