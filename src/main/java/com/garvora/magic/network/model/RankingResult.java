/*
 * Ranking list built on RankInfo rather than Result, with entries read from the JSON key "list".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.RankInfo;
import com.garvora.magic.models.RankingCount;

import java.util.ArrayList;

/**
 * 获取排行榜
 */


public class RankingResult extends RankInfo {
    @SerializedName("list")
    public ArrayList<RankingCount> rankingList;

    /**
     * The list starts empty, so it is non-null unless deserialization replaces it.
     */
    public RankingResult() {
        rankingList = new ArrayList<>();
    }
}
