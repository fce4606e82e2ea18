/*
 * Result carrying a list of shop ids in use plus a single shopid.
 */
package com.garvora.magic.network.model;

import java.util.List;

/**
 * 获取使用商品列表返回结果
 */

public class ShopUsingResult extends Result {
    private List<String> shopids;
    private String shopid;

    public List<String> getUsingShopids() {
        return shopids;
    }

    /**
     * Returns the single shopid field, which is separate from the list.
     */
    public String getShopidByType() {
        return shopid;
    }

    public void setShopids(List<String> shopids) {
        this.shopids = shopids;
    }
}
