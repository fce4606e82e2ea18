/*
 * Cursor paging request for playlists with a fixed page size.
 */
package com.garvora.magic.network.model;

/**
 * 歌单分页lastId请求类
 */


public class PlaylistPageLastRequest extends PageLastRequest {
    /**
     * Returns 10 regardless of the inherited count field, which keeps its own value.
     */
    public int getCount() {
        return 10;
    }

    /**
     * Returns a fixed string and leaves lastId unchanged.
     */
    public String getDefaultLastId() {
        return "FFFFFFFFFFFFFFFFFFFFFFFF";
    }
}
