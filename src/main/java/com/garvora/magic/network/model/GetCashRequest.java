/*
 * Withdrawal request; every field except type is set once through the constructor and never
 * changed.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

/**
 * 提现请求类
 */


public class GetCashRequest extends BaseModel {
    /**
     * The amount travels under the JSON key "value".
     */
    @SerializedName("value")
    private int money;    //实际取款的数目

    @SerializedName("openid")
    private String openid;

    /**
     * The recipient fields go out as "user", "user_headimgurl" and "user_name".
     */
    @SerializedName("user")
    private String toUid;

    @SerializedName("user_headimgurl")
    private String toUhead;

    @SerializedName("user_name")
    private String toUname;

    @SerializedName("last_balance")
    private int lastBalance;

    /**
     * Fixed at 3 for every instance; no constructor argument or setter changes it.
     */
    private int type = 3;

    /**
     * Plain assignment of all six arguments, with no validation of amounts or nulls.
     */
    public GetCashRequest(int money, String openid, String toUid, String toUhead, String toUname, int lastBalance) {
        this.money = money;
        this.openid = openid;
        this.toUid = toUid;
        this.toUhead = toUhead;
        this.toUname = toUname;
        this.lastBalance = lastBalance;
    }
}
