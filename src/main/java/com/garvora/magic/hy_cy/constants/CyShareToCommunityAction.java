package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.hy_cy.models.CyPlaylist;

import java.io.Serializable;

/**
 * Asks the main screen to open the post page with a music or a playlist to share into the
 * community. It travels to the post page as the "obj_param" extra.
 */
public class CyShareToCommunityAction implements Serializable {
    private CyMusic music;
    private CyPlaylist playlist;

    public CyShareToCommunityAction(CyMusic music) {
        this.music = music;
    }

    public CyShareToCommunityAction(CyPlaylist playlist) {
        this.playlist = playlist;
    }

    public boolean isMusic() {
        return music != null;
    }

    public CyMusic getMusic() {
        return music;
    }

    public boolean isPlaylist() {
        return playlist != null;
    }

    public CyPlaylist getPlaylist() {
        return playlist;
    }

    /**
     * 1 for a music, 2 for a playlist, 0 when neither is set.
     */
    public int getShareType() {
        return isMusic() ? 1 : isPlaylist() ? 2 : 0;
    }

    public String getShareId() {
        return isMusic() ? music.getId() : isPlaylist() ? playlist.id : null;
    }
}
