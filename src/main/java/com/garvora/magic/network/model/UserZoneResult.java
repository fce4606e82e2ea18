/*
 * Holds a user's zone page data parsed by Gson and exposes it through getters that cope with
 * missing objects. Values come from the nested user, from total fields, from a playlist list, and
 * from two RankInfo objects for listening and sharing. When a nested object is absent, each getter
 * falls back to 0, false, an empty string or, for ids, null.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.RankInfo;
import com.garvora.magic.models.User;

import java.util.ArrayList;

public class UserZoneResult extends Result {

    public User user;

    @SerializedName("singers_total")
    private int singerNum;
    @SerializedName("focusers_total")
    private int focuserNum;

    @SerializedName("fans_total")
    public int fansNum;
    /**
     * Only its size is ever read, through getPlaylistCount.
     */
    @SerializedName("myplistlist")
    private ArrayList<Playlist> myPlistlist;
    @SerializedName("musics_total")
    private int musicNum;
    @SerializedName("playlists_total")
    private int playlistNum;

    // 弹幕数量
    @SerializedName("danmakus_total")
    private int danmakuNum;

    /**
     * Both the listening total and the listening rank come from this object.
     */
    @SerializedName("enjoy_music")
    private RankInfo enjoyMusic;

    @SerializedName("share_rank")
    public RankInfo shareRank;

    public String getName() {
        return user != null ? user.name : "";
    }

    public String getHeadImgUrl() {
        return user != null ? user.headImgUrl : "";
    }

    public String getBgImgUrl() {
        return user != null ? user.getShowBgCover() : "";
    }

    /**
     * Sum of the two followed counts, e.g. singers_total 2 and focusers_total 7 give 9.
     */
    public int getFocusNum() {
        return singerNum + focuserNum;
    }

    public int getCollectMusicNum() {
        return musicNum;
    }

    public int getCollectPlaylistNum() {
        return playlistNum;
    }

    /**
     * Counts the entries in the parsed list rather than reading a total field. A missing list
     * gives 0.
     */
    public int getPlaylistCount() {
        return myPlistlist != null ? myPlistlist.size() : 0;
    }

    /**
     * Negative totals are reported as 0, e.g. -1 becomes 0; zero and positive values pass through.
     */
    public int getDanmakuNum() {
        return danmakuNum < 0 ? 0 : danmakuNum;
    }

    public int getListenNum() {
        return enjoyMusic != null ? enjoyMusic.getTotal() : 0;
    }

    public String getRank() {
        return enjoyMusic != null ? enjoyMusic.getRank() : "";
    }

    public boolean mIsVip() {
        return user != null && user.mIsVip();
    }

    public int getUserScore() {
        return user == null ? 0 : user.score;
    }

    /**
     * The id getters return null when user is missing, unlike the name and image getters, which
     * return an empty string.
     */
    public String getSingerId() {
        return user == null ? null : user.singer;
    }

    public boolean mIsSuperV() {
        return user != null && user.isSuperV();
    }

    public boolean mIsMale() {
        return user != null && user.mIsMale();
    }

    public int getUserType() {
        return user == null ? 0 : user.type;
    }

    public String getUid() {
        return user == null ? null : user.id;
    }

    /**
     * Share total and share rank come from share_rank; both fall back when it is missing.
     */
    public int getShareNum() {
        return shareRank != null ? shareRank.getTotal() : 0;
    }

    public String getShareRankCount() {
        return shareRank != null ? shareRank.getRank() : "";
    }

}
