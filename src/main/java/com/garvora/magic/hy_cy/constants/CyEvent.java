package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.hy_cy.models.CyFeedTag;
import com.garvora.magic.hy_cy.models.CyMusic;
import com.garvora.magic.hy_cy.models.CyPlaylist;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * A choice made on one of the community's select pages (music, playlist, tribe, @user, tag),
 * handed back to the page that opened it. Exactly one of the values is set.
 */
public class CyEvent {
    private CyMusic music;
    private CyPlaylist playlist;
    private CyTribeInfoBase tribe;
    private CyAtUser atUser;
    private CyFeedTag tag;

    public CyEvent(CyMusic music) {
        this.music = music;
    }

    public CyEvent(CyPlaylist playlist) {
        this.playlist = playlist;
    }

    public CyEvent(CyTribeInfoBase tribe) {
        this.tribe = tribe;
    }

    public CyEvent(CyAtUser atUser) {
        this.atUser = atUser;
    }

    public CyEvent(CyFeedTag tag) {
        this.tag = tag;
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

    public boolean isTribeSelected() {
        return tribe != null;
    }

    public CyTribeInfoBase getTribe() {
        return tribe;
    }

    public boolean isAtUser() {
        return atUser != null;
    }

    public boolean isAtUserSelected() {
        return isAtUser();
    }

    /**
     * True when the event carries an @user.
     */
    public boolean isValid() {
        return isAtUser();
    }

    public CyAtUser getAtUser() {
        return atUser;
    }

    public boolean isTag() {
        return tag != null;
    }

    public CyFeedTag getTag() {
        return tag;
    }
}
