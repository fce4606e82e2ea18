package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so ShopInfo elements must be serializable too, and they are.
 */
public class ShopListInfo implements Serializable {
    private List<ShopInfo> shops;

    @SerializedName("banner_img")
    private String bannerImg;

    public ShopListInfo() {
    }

    public ShopListInfo(List<ShopInfo> shops) {
        this.shops = shops;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public List<ShopInfo> getShops() {
        return shops;
    }


}
