/*
 * Reward payment request holding sender, recipient and music details. One of the two init methods
 * sets the amount and a type code, and the is...Type checks read that code back.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

/**
 * 打赏请求
 *
 */

public class RewardPayRequest extends BaseModel {
    @SerializedName("from_user")
    private String fromUid;

    @SerializedName("from_user_headimgurl")
    private String fromUhead;

    @SerializedName("from_user_name")
    private String fromUname;


    @SerializedName("to_user")
    private String toUid;

    @SerializedName("to_user_headimgurl")
    private String toUhead;

    @SerializedName("to_user_name")
    private String toUname;

    //music info
    @SerializedName("music")
    private String musicId;

    @SerializedName("music_name")
    private String musicName;

    private String musicImg;

    private String message;
    private String ext;

    /**
     * The amount is sent under the JSON key "value".
     */
    @SerializedName("value")
    private int money;
    /**
     * Left at 0 by both constructors until an init method runs.
     */
    private int type;

    public RewardPayRequest() {
    }

    public RewardPayRequest(String fromUid, String fromUhead, String fromUname, String toUid, String toUhead, String toUname, String musicId, String musicName, String musicImg) {
        this.fromUid = fromUid;
        this.fromUhead = fromUhead;
        this.fromUname = fromUname;

        this.toUid = toUid;
        this.toUhead = toUhead;
        this.toUname = toUname;

        this.musicId = musicId;
        this.musicName = musicName;
        this.musicImg = musicImg;
    }

    /**
     * Sets type 1 and replaces the amount, message and ext.
     */
    public void initPayParam(int money, String message, String ext) {
        this.type = 1;
        this.money = money;
        this.message = message;
        this.ext = ext;
    }

    /**
     * Sets type 4 and the amount, leaving any earlier message and ext in place.
     */
    public void initMusicPayParam(int money) {
        this.type = 4;
        this.money = money;
    }

    public String getToUhead() {
        return toUhead;
    }

    public String getToUname() {
        return toUname;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getFromUhead() {
        return fromUhead;
    }

    public String getFromUname() {
        return fromUname;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicImg() {
        return musicImg;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Null becomes "", so callers get a non-null string.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }

    public int getMoney() {
        return money;
    }

    /**
     * True only when type is 3; neither init method assigns that value. isNeedReplyType works the
     * same way for 2.
     */
    public boolean isTxType() {
        return type == 3;
    }

    public boolean isNeedReplyType() {
        return type == 2;
    }

    /**
     * True after initMusicPayParam, which is the only method here that sets 4.
     */
    public boolean isMusicPayType() {
        return type == 4;
    }
}
