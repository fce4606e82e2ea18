/*
 * Home-page playlist recommendation parsed on top of Result. The user key arrives as a JSON string
 * in upUserStr, and the user getters parse it into upUser the first time they are called. The
 * display getters prefer the recommendation name and description over the plain ones.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

/**
 * 首页歌单推荐实体
 *
 */
public class HomePlaylist extends Result {
    public String id;
    public String pics;
    private String name;
    private String desc;
    @SerializedName("user")
    public String upUserStr;
    public HomePlaylistUser upUser;
    @SerializedName("musics_total")
    private int musicsTotal;
    @SerializedName("r_name")
    private String rName;
    @SerializedName("r_desc")
    private String rDesc;

    public String getCoverImgUrl() {
        String coverImg = null;
        // pics may hold several paths separated by tabs, and only the first is kept. The field
        // itself is shortened, so later calls see only that first path. A null or empty pics
        // returns null rather than an empty string.
        if (!TextUtils.isEmpty(pics)) {
            if (pics.indexOf("\t")>-1) {
                pics = pics.substring(0, pics.indexOf("\t"));
            }
            coverImg = AppUtils.getBaseUrl() + pics;
        }

        return coverImg;
    }

    public String getRecommendName() {
        // An empty r_name falls back to name, just as r_desc falls back to desc.
        return TextUtils.isEmpty(rName) ? name : rName;
    }

    public String getRecommendDesc() {
        return TextUtils.isEmpty(rDesc) ? desc : rDesc;
    }

    public String getUpUserName() {
        converUser();
        // Shows a fixed placeholder string when no user could be parsed.
        return upUser == null ? "\ub208_\ub208" : upUser.name;
    }

    public String getUpUserHeadImg() {
        converUser();
        return upUser == null ? "" : upUser.headImgUrl;
    }

    private void converUser() {
        // Parses only once; after upUser is set, upUserStr is not read again. Gson throws if
        // upUserStr is not valid JSON.
        if (!TextUtils.isEmpty(upUserStr) && upUser == null) {
            upUser = new Gson().fromJson(upUserStr, HomePlaylistUser.class);
        }
    }

    public int getMusicsTotal() {
        return musicsTotal;
    }
}
