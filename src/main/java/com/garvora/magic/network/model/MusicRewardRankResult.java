/*
 * Ranking entry from the server, with a cover URL built from its first pic and a description that
 * falls back to the up user's name.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.MusicUpUser;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

/**
 *「魔法投音乐层级」 结果类
 */


public class MusicRewardRankResult extends Result {
    private String desc;    //备注
    String name;
    @SerializedName("_id")
    public String id;
    /**
     * Package-private, as are name and upUser.
     */
    ArrayList<String> pics = new ArrayList<>();
    @SerializedName("user")
    MusicUpUser upUser;

    /**
     * Prefixes the first pic with AppUtils.getBaseUrl(), e.g. ["a.jpg"] gives base + "a.jpg"; null
     * or empty pics gives "".
     */
    public String getCoverImgurl() {
        return pics != null && pics.size() > 0 ? AppUtils.getBaseUrl() + pics.get(0) : "";
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Caches the fallback in desc on the first call, so a later change to upUser is not reflected;
     * a null user name keeps desc null and recomputes.
     */
    public String getDesc() {
        if (desc == null) {
            desc = getUpUser() == null ? "" : getUpUser().name;
        }

        return desc;
    }

    public MusicUpUser getUpUser() {
        return upUser;
    }

    /**
     * Entries without an up user are flagged by this.
     */
    public boolean isFilterData() {
        return upUser == null;
    }
}
