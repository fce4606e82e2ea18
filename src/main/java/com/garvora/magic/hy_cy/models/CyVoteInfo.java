/*
 * Vote model with an "_id", its option items and a "close_at" closing time kept as a string. The
 * two-argument constructor sets only id and items, leaving closeAt for setCloseAt.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 投票信息
 */

public class CyVoteInfo {

    @SerializedName("_id")
    private String id;

    private List<CyVoteItemInfo> items;

    @SerializedName("close_at")
    private String closeAt;

    public CyVoteInfo() {
    }

    public CyVoteInfo(String id, List<CyVoteItemInfo> items) {
        this.id = id;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public List<CyVoteItemInfo> getItems() {
        return items;
    }

    public String getCloseAt() {
        return closeAt;
    }

    public void setCloseAt(String closeAt) {
        this.closeAt = closeAt;
    }
}
