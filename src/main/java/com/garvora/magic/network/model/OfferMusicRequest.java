/*
 * Request body for the music-offer game with a user id and a word.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 「魔法投音乐」游戏请求类
 */
public class OfferMusicRequest {
    /**
     * The single id is sent under the plural key "users".
     */
    @SerializedName("users")
    private String uid;
    private String word;

    public OfferMusicRequest(String id, String word) {
        this.uid = id;
        this.word = word;
    }
}
