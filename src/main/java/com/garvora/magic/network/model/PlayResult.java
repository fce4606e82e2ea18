/*
 * Result holding the singers, similar playlists and lyric lines.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.Singer;

import java.util.ArrayList;

public class PlayResult extends Result {
    public ArrayList<Singer> singers;

    /**
     * Read from the JSON key "similar_datas".
     */
    @SerializedName("similar_datas")
    public ArrayList<Playlist> similarDatas;

    public ArrayList<String> lyric;

}
