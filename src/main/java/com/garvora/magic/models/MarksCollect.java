/*
 * Gson model of collected item ids, with music ids under "music_ids" and playlist ids under
 * "playlist_ids".
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarksCollect extends BaseModel {

    /**
     * Both lists start empty, so they are not null when the JSON has no such key.
     */
    @SerializedName("music_ids")
    public ArrayList<String> mids = new ArrayList<>();
    @SerializedName("playlist_ids")
    public ArrayList<String> pids = new ArrayList<>();
}
