/*
 * Purchase request with shop id, score, expire and type integers.
 */
package com.garvora.magic.network.model;

/**
 * 购买商品请求
 */

public class ShopBuyRequest {
    private int shopid;
    private int score;
    private int expire;
    private int type;

    public ShopBuyRequest() {
    }

    /**
     * The shopId argument is stored in shopid, which is the field name used for the request.
     */
    public ShopBuyRequest(int shopId, int score, int expire, int type) {
        this.shopid = shopId;
        this.score = score;
        this.expire = expire;
        this.type = type;
    }

}
