/*
 * A singer read from JSON through Gson, also used to group local songs by singer. The cover comes
 * from the first picture when there is one, otherwise from the linked user's avatar. The
 * popularity count is formatted once and then cached. groupMusicTotal counts the songs in a group:
 * the constructor sets it to 1 and updateGroupMusicTotal adds one for each further song.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class Singer extends Result {

    @SerializedName("fans_total")
    public int fansNum;

    @SerializedName("_id")
    public String id;
    public String name;
    public String desc;
    public ArrayList<String> pics;
    private String user; // '关联的用户'
    private int popular; // 人气
    /**
     * Cache for getPopularityNum. Once set, later changes to popular are not reflected.
     */
    private String tempPopularity;

    @SerializedName("type")
    private int level;

    @SerializedName("music_name")
    public String lastMusicName;

    private int groupMusicTotal; // 分组的歌曲个数

    @SerializedName("headimgurl")
    private String headImgUrl;

    private String getRelationUserImg() {
        return headImgUrl;
    }

    public String getCoverImgurl() {
        if (pics != null && pics.size() > 0) {
            // Picture paths are relative, so the base URL is added in front.
            return AppUtils.getBaseUrl() + pics.get(0);
        }
        return getRelationUserImg();
    }

    public String getUserId() {
        return user;
    }

    public String getPopularityNum() {
        if (tempPopularity == null) {
            if (popular < 10000) {
                tempPopularity = String.valueOf(popular);
            } else {
                // Integer division. For example, 25300 gives "2万", and any count under 10000 is
                // shown as is.
                tempPopularity = popular / 10000 + "万";
            }
        }
        return tempPopularity;
    }

    public boolean mIsSuperV() {
        return level == 5;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null && getClass() == obj.getClass() && id.equals(((Singer) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }


    public void initGroupMusicTotal() {
        groupMusicTotal = 1;
    }

    public void updateGroupMusicTotal() {
        groupMusicTotal++;
    }

    public int getGroupMusicTotal() {
        return groupMusicTotal;
    }

    // 本地歌曲，歌手分组
    public Singer(String id, String name) {
        this.id = id;
        this.name = name;
        // The counter starts at 0, so this makes the new group count its first song as 1.
        updateGroupMusicTotal();
    }


}
