/*
 * Playlist summary used in category lists, read from JSON and exposed through read-only getters.
 * Cover URL and popularity text are derived as in Playlist, except that pics may be null and music
 * covers are never consulted.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class PlaylistType {
    @SerializedName("_id")
    private String id;
    private String name;
    private String desc;
    private int popular;
    /**
     * Cache for getPopularityNum.
     */
    private String tempPopularity;

    @SerializedName("coverimgurl")
    private String coverImgUrl;

    private ArrayList<String> pics;

    public PlaylistType() {
    }

    public PlaylistType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<String> getPics() {
        return pics;
    }


    /**
     * Uses the explicit cover URL first, then the first pic prefixed with the base URL, and
     * otherwise null.
     */
    public String getCoverImgUrl() {
        if (coverImgUrl != null)
            return coverImgUrl;
        else if (pics != null && pics.size() > 0)
            return AppUtils.getBaseUrl() + pics.get(0);

        return null;
    }


    /**
     * Returns a fixed placeholder when the name is empty.
     */
    public String getPlaylistName() {
        return TextUtils.isEmpty(name) ? "迷之歌单" : name;
    }

    /**
     * Computed once and cached, unless popular is below 1, which yields null on every call.
     */
    public String getPopularityNum() {
        if (tempPopularity == null) {
            if (popular < 1) tempPopularity = null;
            else if (popular < 100000) tempPopularity = String.valueOf(popular);
            else tempPopularity = popular / 10000 + "万";
        }
        return tempPopularity;
    }

}
