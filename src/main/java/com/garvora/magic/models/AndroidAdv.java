/*
 * Gson-mapped data for a splash advertisement image, read through getters over snake_case JSON
 * keys.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

/**
 * android开屏广告图数据
 */
public class AndroidAdv {
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("online_date")
    private String onlineDate;
    @SerializedName("offline_date")
    private String offlineDate;
    private int duration;
    private int type;
    private String param;

    public String getPicUrl() {
        return picUrl;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public String getOfflineDate() {
        return offlineDate;
    }

    /**
     * 显示时长（毫秒），未设置时为2000
     */
    public int getDuration() {
        // The stored duration is treated as seconds and turned into milliseconds, so 3 yields
        // 3000. A value of 0, which is also the default when the key is missing, yields 2000.
        return duration == 0 ? 2000 : duration * 1000;
    }

    /**
     * 广告显示内容的样式
     */
    public int getType() {
        return type;
    }

    /**
     * 点击图片/跳转链接
     */
    public String getParam() {
        return param;
    }
}
