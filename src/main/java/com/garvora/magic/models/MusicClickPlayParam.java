/*
 * Carries the arguments for a click that starts playback: the position in a playlist, the
 * playlist, a removal flag, an event id, whether quick play is shown, and a playlist flag. The
 * three constructors differ only in which of the last two they take, and they fill the other with
 * defaults.
 */
package com.garvora.magic.models;

public class MusicClickPlayParam extends BaseModel {

    private int position;

    private Playlist playlist;

    private boolean mIsRemove;

    private boolean mShowQuickPlay;

    private String umengEventId;

    private int playlistFlag;

    /**
     * Always shows quick play, and keeps the given playlist flag.
     */
    public MusicClickPlayParam(int position, Playlist playlist, boolean isRemove, String umengEventId, int playlistFlag) {
        this.position = position;
        this.playlist = playlist;
        this.mIsRemove = isRemove;
        this.umengEventId = umengEventId;
        mShowQuickPlay = true;
        this.playlistFlag = playlistFlag;
    }

    /**
     * Always shows quick play, and sets the flag to 0, which is not a recommendation.
     */
    public MusicClickPlayParam(int position, Playlist playlist, boolean isRemove, String umengEventId) {
        this.position = position;
        this.playlist = playlist;
        this.mIsRemove = isRemove;
        this.umengEventId = umengEventId;
        mShowQuickPlay = true;
        playlistFlag = 0;
    }

    /**
     * Lets the caller choose whether quick play is shown, and sets the playlist flag to 0.
     */
    public MusicClickPlayParam(int position, Playlist playlist, boolean isRemove, String umengEventId, boolean showQuickPlay) {
        this.position = position;
        this.playlist = playlist;
        this.mIsRemove = isRemove;
        this.umengEventId = umengEventId;
        mShowQuickPlay = showQuickPlay;
        playlistFlag = 0;
    }

    public int getPosition() {
        return position;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public boolean isRemove() {
        return mIsRemove;
    }

    public String getUmengEventId() {
        return umengEventId;
    }

    public boolean isShowQuickPlay() {
        return mShowQuickPlay;
    }

    /**
     * Only a flag of 1 counts as a recommendation, and only the five-argument constructor can set
     * it.
     */
    public boolean isRecommend() {
        return playlistFlag == 1;
    }
}
