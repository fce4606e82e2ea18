/*
 * Request body with music ids, genres and a name for a playlist.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

import java.util.ArrayList;

public class PlayListRequest extends BaseModel {
    /**
     * Sent as "music_ids"; genres goes out under "genres".
     */
    @SerializedName("music_ids")
    public ArrayList<String> mids;
    @SerializedName("genres")
    public ArrayList<String> genres;
    public String name;

    /**
     * Both lists start empty, so items can be appended without null checks.
     */
    public PlayListRequest() {
        mids = new ArrayList<>();
        genres = new ArrayList<>();
    }
}
