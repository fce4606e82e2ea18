/*
 * Describes a community item to share and converts it to and from JSON with Gson. setContent fills
 * the content fields, while the head shop id and level are set apart. The getters derive display
 * values, returning empty text for a null title or message.
 */
package com.garvora.hy_comm_libs.constants;

import com.google.gson.Gson;
import com.garvora.hy_comm_libs.util.AnalyticsHelper;

import java.io.Serializable;

public class ShareCommunityMessage implements Serializable {

    private String id;
    private String img;
    private String msg;
    private String title;
    private int type;
    private int head_shopid;
    private int level;

    public static final String SHARE_CM_KEY = "share_cm_key";
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    public void setContent(int type, String id, String imgUrl, String title, String msg) {
        this.id = id;
        this.img = imgUrl;
        this.msg = msg;
        this.title = title;
        this.type = type;
    }

    public String getHeadImageUrl() {
        // Gives a URL only for ids 1001 to 1999: 1500 yields a URL, while 1000 or 0 yields null,
        // and the current-day query makes the URL text change when that day value changes.
        if (head_shopid != 0 && isHeadShop()) {
            return "http://static.example/shop/head_tool_" + head_shopid + ".png?" + AnalyticsHelper.getCurrentDay();
        }
        return null;
    }

    public String getImageUrl() {
        return img + "?imageView2/1/w/220";
    }

    public String getMessage() {
        return msg == null ? "" : msg;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    /**
     * Gson leaves static constants out, so the JSON holds only the seven instance fields, keyed by
     * their field names.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static ShareCommunityMessage fromJson(String json) {
        return new Gson().fromJson(json, ShareCommunityMessage.class);
    }

    public boolean isHeadShop() {
        return head_shopid > 1000 && head_shopid < 2000;
    }

    public void setHeadShopId(int head_shopid) {
        this.head_shopid = head_shopid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isMaxLevel() {
        return level == 5;
    }
}
