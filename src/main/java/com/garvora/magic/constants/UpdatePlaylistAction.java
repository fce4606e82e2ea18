/*
 * Serializable wrapper around one Playlist; the no-argument constructor leaves it null.
 * Serializing a non-null instance also needs Playlist to be serializable.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.Playlist;

import java.io.Serializable;

public class UpdatePlaylistAction implements Serializable {

    private Playlist playlist;

    public UpdatePlaylistAction() {
    }

    public UpdatePlaylistAction(Playlist playlist) {
        this.playlist = playlist;
    }

    public Playlist getPlaylist() {
        return playlist;
    }
}
