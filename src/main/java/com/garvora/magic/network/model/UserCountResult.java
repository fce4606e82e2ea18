/*
 * Count summary for a user, parsed by Gson. The getters combine raw totals with the nested user
 * and fall back to 0, false or null when user is absent.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.User;

public class UserCountResult extends Result {

    @SerializedName("singers_total")
    private int singerNum;
    @SerializedName("focusers_total")
    private int focuserNum;
    @SerializedName("fans_total")
    private int fansNum;
    private User user;

    public int getFeedNum() {
        return user == null ? 0 : user.getArticleCount();
    }

    /**
     * Adds followed singers and other followed users, e.g. singers_total 3 and focusers_total 5
     * give 8.
     */
    public int getFocusNum() {
        return singerNum + focuserNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getUserScore() {
        return user == null ? 0 : user.score;
    }

    public boolean mIsSuperV() {
        return user != null && user.isSuperV();
    }

    public int getUserType() {
        return user == null ? 0 : user.type;
    }

    public String getUid() {
        return user == null ? null : user.id;
    }
}
