/*
 * Gson-mapped entry for a recommended app; extending BaseModel lets it be logged as JSON.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐应用实体Bean
 */
public class AppRecommendInfo extends BaseModel {
    @SerializedName("icon_url")
    public String iconUrl;
    public String name;
    public String desc;
    public String appid;
    @SerializedName("package_name")
    public String pName;
    @SerializedName("size_info")
    public String sizeInfo;
    @SerializedName("apk_url")
    public String apkUrl;
    @SerializedName("ios_url")
    public String iosUrl;
    private int type;

    public boolean isDividerImg() {
        // type has no SerializedName, so Gson fills it from a key named type. When that key is
        // absent, type stays 0 and the entry counts as a divider image.
        return type == 0;
    }
}
