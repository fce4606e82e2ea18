/*
 * Per-type message count, where the server's _id holds the integer message type and total holds
 * the count.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

public class CyMsgCount extends BaseModel {

    @SerializedName("_id")
    private int type;
    @SerializedName("total")
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
