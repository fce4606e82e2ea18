/*
 * Server result saying whether an item is collected, read from the is_collect field.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

public class CyCheckCollectResult extends Result {
    @SerializedName("is_collect")
    private boolean collected;

    public boolean isCollected() {
        return this.collected;
    }
}
