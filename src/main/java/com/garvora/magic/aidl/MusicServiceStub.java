/*
 * Declares the player's control surface: playback commands, duration and position queries,
 * seeking, play mode, player state, the current queue index, bookkeeping of removed tracks, queue
 * clearing and a loading flag. Every method is abstract, so a subclass supplies all behaviour, and
 * each one declares RemoteException as binder methods do.
 */
package com.garvora.magic.aidl;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Binder of the in-process player manager.MusicService. Its clients live in the same process and
 * use the object that onBind returns directly, so no transactions are parcelled.
 */
public abstract class MusicServiceStub extends Binder {

    /**
     * Nothing here checks indexes or state, so any range rule for index and the cases that throw
     * RemoteException come from the implementing subclass.
     */
    public abstract void playAt(int index) throws RemoteException;

    public abstract void stopPlayback() throws RemoteException;

    public abstract void pause() throws RemoteException;

    public abstract void play() throws RemoteException;

    public abstract void skipToNext() throws RemoteException;

    public abstract void skipToPrevious() throws RemoteException;

    public abstract boolean isPlaying() throws RemoteException;

    public abstract long getDuration() throws RemoteException;

    public abstract long getPosition() throws RemoteException;

    /**
     * seekTo is the only command that returns a value; what that long holds is decided by the
     * implementation.
     */
    public abstract long seekTo(long seek) throws RemoteException;

    public abstract void setPlayMode(int playMode) throws RemoteException;

    public abstract int getPlayMode() throws RemoteException;

    public abstract int getPlayerState() throws RemoteException;

    public abstract int getCurrentIndex() throws RemoteException;

    public abstract void markTrackRemoved(int index) throws RemoteException;

    public abstract int[] getRemovedIndexes() throws RemoteException;

    public abstract String getPlaylistId() throws RemoteException;

    public abstract void removeTrack(int index) throws RemoteException;

    public abstract void clearQueue() throws RemoteException;

    public abstract void postMusicEvent() throws RemoteException;

    public abstract boolean isAutoPlay() throws RemoteException;

    public abstract String getCurrentPath() throws RemoteException;

    /**
     * This setter and isLoading are the stub's only pair of methods that write and then read back
     * the same flag by name.
     */
    public abstract void setLoading(boolean loading) throws RemoteException;

    public abstract boolean isLoading() throws RemoteException;
}
