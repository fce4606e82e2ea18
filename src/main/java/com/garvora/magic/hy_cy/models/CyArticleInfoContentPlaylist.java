/*
 * Playlist content block with type fixed at 4; getPlaylist returns the CyPlaylist passed to the
 * constructor.
 */
package com.garvora.magic.hy_cy.models;

public class CyArticleInfoContentPlaylist extends CyArticleInfoContent {
    private CyPlaylist playlist;

    public CyArticleInfoContentPlaylist(CyPlaylist playlist) {
        this.type = 4;
        this.playlist = playlist;
    }

    public CyPlaylist getPlaylist() {
        return playlist;
    }
}
