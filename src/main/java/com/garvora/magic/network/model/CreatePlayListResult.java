/*
 * Result whose pid field is read from the JSON key "playlist".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;

public class CreatePlayListResult extends Result {
    @SerializedName("playlist")
    public String pid;
}
