/*
 * Gson-mapped singer shown on the home page.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class HomeSinger extends Result {
    @SerializedName("_id")
	public String id;
    public String name;
    @SerializedName("headimgurl")
    private String headImgUrl;
    private ArrayList<String> pics;
	public String desc;


    public String getCoverImgurl() {
        // Prefers the first picture, prefixed with AppUtils.getBaseUrl(). With no pictures it
        // returns headImgUrl as stored, without the prefix.
        return pics != null && pics.size() > 0 ? AppUtils.getBaseUrl() + pics.get(0) : headImgUrl;
    }
    public void setDesc(String desc){
        this.desc = desc;
    }
}
