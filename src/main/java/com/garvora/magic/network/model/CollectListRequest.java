/*
 * Request body holding two id lists, sent as "music_ids" and "playlist_ids".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;

public class CollectListRequest extends BaseModel {
    @SerializedName("music_ids")
    public ArrayList<String> mids;
    @SerializedName("playlist_ids")
    public ArrayList<String> pids;

    /**
     * Both lists start empty, so callers can add to them without null checks.
     */
    public CollectListRequest() {
        mids = new ArrayList<>();
        pids = new ArrayList<>();
    }
}
