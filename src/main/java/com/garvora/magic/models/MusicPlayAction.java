/*
 * Playback event wrapping one of three status codes: 0 for track ended, 3 for track changed, and 4
 * for play state changed.
 */
package com.garvora.magic.models;

public class MusicPlayAction {

    public static final int TRACK_ENDED = 0;

    public static final int TRACK_CHANGED = 3;

    public static final int MUSIC_PLAY_STATE_CHANGED = 4;

    public int status;

    public MusicPlayAction(int status) {
        this.status = status;
    }

    /**
     * Factory that adds no logic beyond the constructor.
     */
    public static MusicPlayAction action(int status) {
        return new MusicPlayAction(status);
    }
}
