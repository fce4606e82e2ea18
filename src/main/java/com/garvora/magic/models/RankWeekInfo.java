/*
 * Weekly ranking section whose entries come from the "musics" JSON key, with ids and type from
 * RankWeekBaseInfo.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述: 薪歌榜周末榜单获取<br/>
 */
public class RankWeekInfo extends RankWeekBaseInfo{
    @SerializedName("musics")
    private List<RankWeekChildInfo> childInfo;

    /**
     * True only when at least one entry exists.
     */
    public boolean isNotEmpty(){
        return childInfo != null && childInfo.size() > 0;
    }
    public List<RankWeekChildInfo> getChildInfo() {
        return childInfo;
    }
}
