/*
 * Request body holding a list of ids sent as "playlist_ids".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;

public class DeletePlaylistRequest extends BaseModel {


    @SerializedName("playlist_ids")
    public ArrayList<String> pids;

    /**
     * Starts empty, so ids can be appended at once.
     */
    public DeletePlaylistRequest() {
        pids = new ArrayList<>();
    }
}
