/*
 * Search result split into singers, musics and playlists.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.Singer;

import java.util.ArrayList;

/**
 * 搜索结果类
 */
public class SearchResult extends Result {
    public ArrayList<Singer> singers;
    public ArrayList<Music> musics;
    public ArrayList<Playlist> playlists;

    /**
     * All three lists start empty, so a response missing a section still leaves them non-null
     * unless deserialization sets them to null.
     */
    public SearchResult() {
        singers = new ArrayList<>();
        musics = new ArrayList<>();
        playlists = new ArrayList<>();
    }
}
