package com.garvora.magic.manager;

import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;

/**
 * The player under the name the older screens use; every call goes to {@link PlayerController}
 * (whose getDuration gives the position, getPosition the length and getCurrentPosition the state:
 * 0 idle, 1 preparing, 2 playing, 3 paused).
 */
public class PlayerManager {

    private static boolean recommendMode;

    /** Milliseconds played. */
    public static long getCurrentPosition() {
        return PlayerController.getDuration();
    }

    public static long getPosition() {
        return PlayerController.getDuration();
    }

    /** Length of the song in milliseconds. */
    public static long getDuration() {
        return PlayerController.getPosition();
    }

    public static int getState() {
        return PlayerController.getCurrentPosition();
    }

    public static int getPlayerState() {
        return PlayerController.getCurrentPosition();
    }

    public static boolean isPlaying() {
        return PlayerController.isPlaying();
    }

    /** The song playing now. */
    public static Music getPlayingInfo() {
        return PlayerController.getCurrentMusic();
    }

    public static void play(Playlist playlist) {
        PlayerController.playPlaylist(playlist);
    }

    public static void play(Playlist playlist, int position) {
        PlayerController.playPlaylistAt(playlist, position);
    }

    public static void playPlaylist(Playlist playlist) {
        PlayerController.playPlaylist(playlist);
    }

    public static void seekTo(long position) {
        PlayerController.seekTo(position);
    }

    public static void stop() {
        PlayerController.stopPlayer();
    }

    public static void togglePlay() {
        PlayerController.togglePlayPause();
    }

    /** Marks that the queue playing now came from the recommendations. */
    public static void setRecommendMode(boolean mode) {
        recommendMode = mode;
    }

    public static boolean isRecommendMode() {
        return recommendMode;
    }
}
