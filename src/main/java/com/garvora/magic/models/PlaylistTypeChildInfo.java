/*
 * Named group of PlaylistType entries, nested under a PlaylistTypeInfo category.
 */
package com.garvora.magic.models;

import java.util.List;

public class PlaylistTypeChildInfo extends BaseModel{

    private String name ;

    private List<PlaylistType> playlists ;
    public String getName() {
        return name;
    }

    /**
     * Returns the playlists field, which may be null.
     */
    public List<PlaylistType> getPlaylist() {
        return playlists;
    }
}
