/*
 * Profile result holding the user, their playlists and several id lists, with getters that turn
 * these into display values and counts.
 */
package com.garvora.magic.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;

import java.util.ArrayList;

/**
 * 我的空间
 */


public class MyZoneResult extends Result {
    public User user;

    @SerializedName("myplistlist")
    public ArrayList<Playlist> myPlistlist;

    @SerializedName("music_ids")
    public ArrayList<String> musicIds;

    @SerializedName("playlist_ids")
    public ArrayList<String> playlistIds;

    @SerializedName("singer_ids")
    public ArrayList<String> singerIds;

    @SerializedName("focuser_ids")
    public ArrayList<String> focuserIds;

    @SerializedName("danmakus_total")
    public int danmakusNum;

    @SerializedName("fans_total")
    public int fansNum;


    /**
     * All lists start empty, but the fields are public and may be set to null later, so every
     * count getter still checks for null.
     */
    public MyZoneResult() {
        myPlistlist = new ArrayList<>();
        musicIds = new ArrayList<>();
        playlistIds = new ArrayList<>();
        singerIds = new ArrayList<>();
        focuserIds = new ArrayList<>();
    }

    /**
     * Returns null when user is missing, while getName and getHeadImgUrl return "" in that case.
     */
    public String getUid() {
        return user != null ? user.id : null;
    }

    public String getName() {
        return user != null ? user.name : "";
    }

    public String getHeadImgUrl() {
        return user != null ? user.headImgUrl : "";
    }

    /**
     * Sums the focuser and singer id counts, e.g. 3 focusers and 2 singers give 5; a null list
     * counts as 0.
     */
    public int getFocusNum() {
        int n = 0;
        if (focuserIds != null) {
            n = focuserIds.size();
        }

        if (singerIds != null) {
            n += singerIds.size();
        }

        return n;
    }

    /**
     * Counts the collected music ids, or 0 when the list is null.
     */
    public int getCollectMusicNum() {
        return musicIds != null ? musicIds.size() : 0;
    }

    public int getCollectPlaylistNum() {
        return playlistIds != null ? playlistIds.size() : 0;
    }

    /**
     * Counts the user's own playlists, or 0 when the list is null.
     */
    public int getPlaylistCount() {
        return myPlistlist != null ? myPlistlist.size() : 0;
    }

    //没有绑定手机号码
    public boolean isNotBindPhone() {
        // Treats both a missing user and a null or empty phone as not bound.
        return user == null || TextUtils.isEmpty(user.phone);
    }
}
