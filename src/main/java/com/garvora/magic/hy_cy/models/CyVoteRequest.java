/*
 * Vote request holding option items and a "close_at" closing time as a string.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票请求
 */

public class CyVoteRequest {

    private List<CyVoteItemInfo> items;

    @SerializedName("close_at")
    private String closeAt;

    public List<CyVoteItemInfo> getItems() {
        return items;
    }

    public void addVoteInfo(CyVoteItemInfo info) {
        // The list is created on the first added option, so getItems returns null until something
        // is added.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(info);
    }

    public int getItemCount() {
        // Gives 0 when no option was added.
        return items == null ? 0 : items.size();
    }

    public String getCloseAt() {
        return closeAt;
    }

    public void setCloseAt(String closeAt) {
        this.closeAt = closeAt;
    }
}
