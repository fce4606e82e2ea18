/*
 * Popularity figure for one playlist, keyed by id.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

/**
 * 描述: 歌单热度<br/>
 */
public class PlaylistPopularity extends Result {
    @SerializedName("_id")
    public String id;
    public int popular;
    private String tempPopularity;

    /**
     * Uses the same rule as Playlist: below 1 gives null, below 100000 gives the plain number, and
     * anything higher gives ten-thousands with 万.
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
