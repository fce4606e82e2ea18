/*
 * Reward order record that extends RewardPayRequest with an id, status, channel, creation time and
 * rejection text. Status codes are checked through predicates, the creation time is formatted once
 * and cached, and amounts from the superclass are shown with a sign.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.network.model.RewardPayRequest;

public class RewardCenterOrder extends RewardPayRequest{
    @SerializedName("_id")
    private String orderid ; //id
    private int status ;
    private int channel ;
    @SerializedName("create_at")
    private String createDate ;
    @SerializedName("reject_info")
    private String desc ;
    
    /**
     * Cache of the formatted creation time, filled by getDateTime.
     */
    private String timeTemp ;

    /**
     * Each status predicate tests status against one fixed code.
     */
    public boolean isTxz() {
        return status == -2 ;
    }
    public boolean isTxFail() {
        return status == -103 ;
    }

    public boolean isTxOk() {
        return status == -102 ;
    }
    public boolean isDhf() {
        return status == 111 ;
    }
    public boolean isYrz() {
        return status == 112;
    }
    /**
     * Channel 1 is the only value tested here.
     */
    public boolean isWxPay() {
        return channel == 1 ;
    }

    /**
     * Takes the text before the first space of the formatted time. If the formatted text has no
     * space or is null, the exception is swallowed and an empty string is returned.
     */
    public String getDate(){
        String result = "";
        if(TextUtils.isEmpty(createDate)) {
            return result;
        }
        if(timeTemp == null) getDateTime();
        try {
            result = timeTemp.substring(0, timeTemp.indexOf(" "));
        }catch (Exception e){

        }
        return result;
    }
    /**
     * Formats createDate through AppUtils.formatUtcTime on first use and caches it; an empty
     * createDate gives an empty string.
     */
    public String getDateTime(){
        return TextUtils.isEmpty(createDate) ? "" :
                     timeTemp == null ? timeTemp = AppUtils.formatUtcTime(createDate,null) :timeTemp ;
    }
    public String getAddMoney(){
        return "+ " + AppUtils.formatPercent(getMoney());
    }
    public String getMinusMoney(){
        return "- " + AppUtils.formatPercent(getMoney());
    }

    /**
     * False when the recipient uid is empty; otherwise a plain equality check.
     */
    public boolean isPayToYou(String fid) {
        return TextUtils.isEmpty(getToUid()) ? false : getToUid().equals(fid);
    }
    public boolean isPayFromYou(String fid) {
        return TextUtils.isEmpty(getFromUid()) ? false : getFromUid().equals(fid);
    }

    public String getDesc() {
        return desc;
    }

    public String getOrderid() {
        return orderid;
    }
}
