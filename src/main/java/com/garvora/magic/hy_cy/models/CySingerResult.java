/*
 * Singer record extending Result, with "_id" mapped to id and a name.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

/**
 * 歌手信息
 */

public class CySingerResult extends Result {

    @SerializedName("_id")
    public String id;

    public String name;

}
