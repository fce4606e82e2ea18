/*
 * Serializable list of tribes a user has joined, holding the user id, the tribe items and a
 * lastId.
 */
package com.garvora.magic.hy_cy.models;

import java.io.Serializable;
import java.util.List;

/**
 * 用户加入的部落列表
 */

public class CyUserZoneTribeInfo implements Serializable {

    private String uid;

    private List<CyTribeInfoBase> items;

    private String lastId;

    public CyUserZoneTribeInfo() {
    }

    public CyUserZoneTribeInfo(String uid, String lastId, List<CyTribeInfoBase> items) {
        this.uid = uid;
        this.lastId = lastId;
        this.items = items;
    }

    public List<CyTribeInfoBase> getItems() {
        return items;
    }

    public String getLastId() {
        // Never returns null; a missing lastId becomes the empty string.
        return lastId == null ? "" : lastId;
    }

    public String getUid() {
        return uid;
    }
}
