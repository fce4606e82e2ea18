/*
 * A shop item read from JSON through Gson. It can also be built locally, in which case a default
 * cover URL is derived from shopid. The expire field is text that is parsed as a number of hours
 * to show a duration. state and type are integer codes that turn into boolean checks. Equality and
 * hashing use shopid only.
 */
package com.garvora.magic.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopInfo implements Serializable {
    /**
     * A number of hours held as text. 0 means permanent, and getShopExpireOfHours parses it.
     */
    private String expire;
    private int shopid;
    public String desc;
    public String name;

    @SerializedName("cover_img")
    private String coverImg;

    public ArrayList<String> pics;
    public int score;
    /**
     * Code read by mBtnBuyUnavailable (1), mIsHidden (2) and mIsNewState (3).
     */
    private int state;

    @SerializedName("apk_version")
    private String apkVer;

    public ShopInfo() {
    }

    public ShopInfo(int shopId, String expire) {
        shopid = shopId;
        this.expire = expire;
    }

    public ShopInfo(String name, int shopId, String expire, int score, int type) {
        this.name = name;
        shopid = shopId;
        this.expire = expire;
        this.score = score;
        this.type = type;
        // Only this constructor sets a cover. The other two leave coverImg null until Gson fills
        // it.
        setDefaultCoverImgUrl();
    }

    private void setDefaultCoverImgUrl() {
        // For shopid 7 this gives getBaseUrl() + "shop/comm_default_7.png?" followed by
        // AppUtils.getHourKey().
        this.coverImg = AppUtils.getBaseUrl() + "shop/comm_default_" + shopid + ".png?" + AppUtils.getHourKey();
    }

    public String getCoverImgUrl() {
        return coverImg;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        // Trims before parsing, so " 24 " parses to 24.
        return expire != null ? expire.trim() : expire;
    }

    // -1 when the expire value is not a number
    public int getShopExpireOfHours() {
        int shopExpire = -1;
        try {
            shopExpire = Integer.parseInt(getExpire());
        } catch (Exception e) {
        }
        return shopExpire;
    }

    public String getExpireInfo() {
        String temp = "啊咧눈_눈";
        try {
            int expire = getShopExpireOfHours();
            // 0 shows the permanent text, -1 (not a number) keeps the placeholder, and any other
            // count goes to formatDurationCn.
            if (expire == 0) {
                temp = "永久有效";
            } else if (expire != -1) {
                temp = AppUtils.formatDurationCn(expire);
            }
        } catch (Exception e) {
        }
        return temp;
    }

    public String getOrderExpireInfo() {
        // Passes the raw, untrimmed expire string to formatExpireTime.
        return AppUtils.formatExpireTime(expire);
    }

    public int getShopIdCode() {
        return shopid;
    }

    @Override
    public boolean equals(Object obj) {
        // Two shops are equal when they share shopid, so the same id with a different expire
        // counts as the same item.
        return this == obj || obj != null && getClass() == obj.getClass() && getShopIdCode() == ((ShopInfo) obj).getShopIdCode();

    }

    @Override
    public int hashCode() {
        return shopid;
    }

    public boolean mBtnBuyUnavailable() {
        return state == 1;
    }

    public boolean mIsHidden() {
        return state == 2;
    }

    public boolean mIsNewState(Context context) {
        if (state != 3) {
            return false;
        }

        try {
            // If either version is not numeric, the exception is caught and the item is not marked
            // new.
            int apkVer = Integer.parseInt(this.apkVer);
            int appVer = Integer.parseInt(AppUtils.getAppVersion(context, true));
            return apkVer > appVer;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public boolean mIsBgType() {
        return getType() == 1;
    }

}
