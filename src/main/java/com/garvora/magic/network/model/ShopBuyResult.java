/*
 * Purchase result adding an expire string.
 */
package com.garvora.magic.network.model;

/**
 * 购买商品返回结果
 */

public class ShopBuyResult extends Result {
    private String expire;

    /**
     * Returns the inherited des message.
     */
    public String getBuyDes() {
        return des;
    }

    public String getExpire() {

        return expire;
    }
}
