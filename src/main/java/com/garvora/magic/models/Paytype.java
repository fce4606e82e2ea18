/*
 * One payment option read from JSON, with its display name taken from "title" and its fee shown
 * through AppUtils.formatPercent.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

/**
 * 描述: Recharge支付Moudle<br/>
 */
public class Paytype extends BaseModel{
    public String id ;
    public float fee ;

    @SerializedName("title")
    public String name ;

    public String getMoney() {
        return AppUtils.formatPercent(fee);
    }
}
