/*
 * Request that sets the item in use, with a shop id and a type.
 */
package com.garvora.magic.network.model;

/**
 * 设置使用商品请求
 */

public class ShopUsingSetRequest {
    private int shopid;
    private int type;

    public ShopUsingSetRequest(int shopId, int type) {
        this.shopid = shopId;
        this.type = type;
    }

}
