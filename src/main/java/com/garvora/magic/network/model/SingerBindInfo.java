/*
 * Account details for a Sina Weibo binding, attached to a singer application. Only openid and name
 * have getters; the other fields are just serialized.
 */
package com.garvora.magic.network.model;

public class SingerBindInfo {

    private String openid;
    private String name;
    private String headimgurl;
    private String sex;
    private String area;

    public SingerBindInfo(String openid, String name, String headimgurl, String sex, String area) {
        this.openid = openid;
        this.name = name;
        this.headimgurl = headimgurl;
        this.sex = sex;
        this.area = area;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }
}
