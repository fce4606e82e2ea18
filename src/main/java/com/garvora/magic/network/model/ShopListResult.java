/*
 * Shop listing result bundling the shop catalogue, the user's orders and the user's score info,
 * each mapped from its own JSON key. The getters return these objects as read, with no null
 * defaults, so callers must handle missing parts.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.ShopInfo;
import com.garvora.magic.models.ShopListInfo;
import com.garvora.magic.models.UserScoreInfo;

import java.util.List;

/**
 * 获取商品列表返回结果
 */

public class ShopListResult extends Result {
    /**
     * Read from "shop_info"; orders come from "shop_orders" and the score from "user".
     */
    @SerializedName("shop_info")
    private ShopListInfo shopListInfo;
    @SerializedName("shop_orders")
    private List<ShopInfo> shopOrders;
    @SerializedName("user")
    private UserScoreInfo scoreInfo;

    public UserScoreInfo getUserScoreInfo() {
        return scoreInfo;
    }

    public List<ShopInfo> getShopOrdersList() {
        return shopOrders;
    }

    public ShopListInfo getAllShopList() {
        return shopListInfo;
    }

    /**
     * These setters let a caller fill or replace the three parts without going through
     * deserialization.
     */
    public void setShopListInfo(ShopListInfo shopListInfo) {
        this.shopListInfo = shopListInfo;
    }

    public void setShopOrders(List<ShopInfo> shopOrders) {
        this.shopOrders = shopOrders;
    }

    public void setScoreInfo(UserScoreInfo scoreInfo) {
        this.scoreInfo = scoreInfo;
    }
}
