/*
 * Describes an action on a music item as a MusicActEnum kind plus an optional Music, with a check
 * for the REMOVE kind.
 */
package com.garvora.magic.constants;

import com.garvora.magic.models.Music;

public class MusicActionInfo {
    private MusicActEnum actionType;

    public MusicActionInfo(MusicActEnum actionType) {
        this.actionType = actionType;
    }

    /**
     * The one-argument form leaves music null, so getMusic returns null for actions built without
     * a track.
     */
    public MusicActionInfo(MusicActEnum actionType, Music music) {
        this.actionType = actionType;
        this.music = music;
    }

    private Music music;

    public boolean isRemove() {
        return actionType == MusicActEnum.REMOVE;
    }

    public Music getMusic() {
        return music;
    }
}
