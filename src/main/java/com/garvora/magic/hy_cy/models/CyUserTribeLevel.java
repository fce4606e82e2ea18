/*
 * Current user's role in a tribe, read from the "admin" key.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

/**
 * 用户角色
 */

public class CyUserTribeLevel extends Result {

    @SerializedName("admin")
    private int level;      //-1：未加入;1：创建者

    public boolean isJoin() {
        // Any level from 0 up counts as joined: -1 gives false, 0 or 1 give true, and an absent
        // field leaves 0 and so gives true.
        return level > -1;
    }

    public int getLevel() {
        return level;
    }
}
