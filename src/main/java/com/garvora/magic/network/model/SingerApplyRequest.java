/*
 * Request body for a singer application, written to JSON by Gson. The constructor fills the
 * profile fields. The optional Sina Weibo binding is added separately through setSinaWb.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

public class SingerApplyRequest {

    /**
     * Sent under the key "user". The other plain fields keep their own names as keys.
     */
    @SerializedName("user")
    private String uid;
    private String name;
    private String phone;
    private String sex;
    private String idcard;
    private String realname;
    private String headimgurl;
    @SerializedName("sina_wb")
    private SingerBindInfo sinaWb;

    public SingerApplyRequest(String uid, String name, String phone, String sex, String idcard,
                              String realname, String headimgurl) {
        this.uid = uid;
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.idcard = idcard;
        this.realname = realname;
        this.headimgurl = headimgurl;
    }

    /**
     * Until this is called, sinaWb stays null. Gson's default settings then leave "sina_wb" out of
     * the JSON.
     */
    public void setSinaWb(SingerBindInfo sinaWb) {
        this.sinaWb = sinaWb;
    }

}
