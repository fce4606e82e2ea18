/*
 * Bullet-comment entry mapped by Gson that wraps a Danmaku payload with its author, date and
 * replies. Its getters format the date and the play time for display, and the computed play time
 * is cached in showTime. compareTo orders entries by thumb count, highest first.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕信息Bean
 *
 */
public class DanmakuInfo implements Serializable, Comparable<DanmakuInfo> {
    @SerializedName("_id")
    public String id;
    @SerializedName("content")
    public Danmaku danmaku;
    public String name;
    @SerializedName("headimgurl")
    public String headImgurl;
    public String uid;
    public String date;
    public List<DanmakuReply> reply;
    private String showTime;
    private int second;

    public String getDate() {
        // An empty date falls back to AppUtils.getCurrentDate(null).
        if (TextUtils.isEmpty(date))
            return AppUtils.getCurrentDate(null);
        else {
            // T becomes a space, and everything from the last colon on is cut, so a value of the
            // form dateThh:mm:ss becomes date hh:mm. The index taken from the original string
            // still fits because replace keeps the length the same.
            if (date.lastIndexOf(":") == -1)
                return date.replace('T', ' ');
            else
                return date.replace('T', ' ').substring(0, date.lastIndexOf(':'));
        }
    }

    public String getMsg() {
        return danmaku != null ? danmaku.msg : "";
    }

    public String getShowTime() {
        // Returns the cached text once it has been computed. An empty result is not cached, so a
        // failed parse is retried on every call.
        if (showTime != null)
            return showTime;
        if (danmaku != null) {
            try {
                // danmaku.time is divided by 1000 before formatting, so 65000 is passed as 65. A
                // non-numeric time drops into the catch and the method returns an empty string.
                showTime = AppUtils.formatCommentTime(Integer.parseInt(danmaku.time) / 1000);
                return showTime;
            } catch (Exception e) {

            }
        }
        return "";
    }

    public List<DanmakuReply> getReplyList() {
        return reply;
    }

    public boolean isEmptyReply() {
        return reply == null || reply.size() == 0;
    }


    /**
     * reply is created on first use, so a reply can be added to an entry that arrived with none.
     */
    public void addReply(DanmakuReply r) {
        if (reply == null)
            reply = new ArrayList<>();
        reply.add(r);
    }


    @Override
    public int compareTo(DanmakuInfo another) {
        // Returns 0 when either side has no payload and -1 when another is null. Otherwise it
        // returns another's thumb minus this one's, so 10 thumbs against 3 gives 3 - 10 = -7, and
        // the entry with 10 thumbs sorts first.
        if (danmaku == null) return 0;
        if (another == null) return -1;
        if (another.danmaku == null) return 0;
        return another.danmaku.thumb - this.danmaku.thumb;
    }
}
