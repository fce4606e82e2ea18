/*
 * Tribe reference inside a message, mapped from the server _id only.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;

public class CyMsgTribe {

    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }
}
