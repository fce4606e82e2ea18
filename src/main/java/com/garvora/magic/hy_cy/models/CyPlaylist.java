/*
 * Playlist model read from JSON, with "_id" mapped to id, plus a name, picture paths and an owning
 * user. getCoverImgurl makes the first picture path a full URL by prefixing AppUtils.getBaseUrl()
 * and returns null when there are no pictures. getCreator builds a "by " label from the user's
 * name.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.MusicUpUser;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

/**
 * 歌单信息
 */

public class CyPlaylist extends Result {

    @SerializedName("_id")
    public String id;

    public String name;

    public ArrayList<String> pics = new ArrayList<>();

    public MusicUpUser user;

    public CyPlaylist() {
    }

    public CyPlaylist(String id, String name, ArrayList<String> pics, MusicUpUser user) {
        this.id = id;
        this.name = name;
        // The given list itself is kept, so a null argument replaces the default empty list and
        // getCoverImgurl then returns null.
        this.pics = pics;
        this.user = user;
    }

    public String getCoverImgurl() {
        if (pics != null && pics.size() > 0) {
            return AppUtils.getBaseUrl() + pics.get(0);
        }
        return null;
    }

    public String getCreator() {
        // Without a user, a fixed placeholder name follows "by ".
        if (user == null) {
            return "by 神秘人物";
        }
        return "by " + user.name;
    }

    public String getName() {
        return name;
    }

    public void setUser(MusicUpUser user) {
        this.user = user;
    }

    public MusicUpUser getUser() {
        return user;
    }

}
