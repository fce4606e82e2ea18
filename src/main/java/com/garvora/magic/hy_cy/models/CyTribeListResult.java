/*
 * Entry in a tribe list: the tribe, the user's role level from "admin", and the entry's "_id" kept
 * as lastId. isLastData returns true when that id is missing, and equals compares entries by that
 * id.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

/**
 * 部落列表
 */

public class CyTribeListResult {

    private CyTribeInfo tribe;

    @SerializedName("admin")
    private int level;

    @SerializedName("_id")
    private String lastId;

    public CyTribeInfo getTribe() {
        return tribe;
    }

    public String getLastId() {
        return lastId;
    }

    public boolean isCreator() {
        return level == 1;
    }

    public boolean isLastData() {
        return lastId == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CyTribeListResult that = (CyTribeListResult) o;

        // Entries with a null lastId equal only themselves, through the identity check above.
        return lastId != null && lastId.equals(that.lastId);
    }

}
