/*
 * Playlist block of type 4 carrying a CyPlaylist; content stays null unless set later.
 */
package com.garvora.magic.hy_cy.xcricheditor;

import com.garvora.magic.hy_cy.models.CyPlaylist;

// 歌单
public class EditItemPlaylist extends EditItem {

    private CyPlaylist playlist;

    public EditItemPlaylist(CyPlaylist playlist) {
        this.type = 4;
        this.playlist = playlist;
    }

    public CyPlaylist getPlaylist() {
        return playlist;
    }
}
