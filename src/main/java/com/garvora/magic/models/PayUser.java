/*
 * Gson model of a VIP check: "payuser" maps to isVip, and "expire" is a nullable Long.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

public class PayUser extends Result {

    @SerializedName("payuser")
    public boolean isVip;

    @SerializedName("expire")
    public Long expire;
}
