/*
 * Payment parameters read from JSON through Gson, along with the order number.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

public class WxPay extends Result {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;

    public String sign;

    @SerializedName("out_trade_no")
    public String orderId;


}
