/*
 * Request body whose userId is sent under the JSON key "user".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 领取会员检测请求类
 */
public class CheckGetVipRequest {
    @SerializedName("user")
    public String userId;
    public String version;
}
