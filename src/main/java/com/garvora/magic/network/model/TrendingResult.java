/*
 * Trending response: an id, version, status and publish date, plus the list of playlists.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.Playlist;

import java.util.ArrayList;

public class TrendingResult extends Result {

    @SerializedName("_id")
    public String id;
    public long version;
    public String status;
    @SerializedName("publish_date")
    public String publishDate;
    public ArrayList<Playlist> playlists;
}
