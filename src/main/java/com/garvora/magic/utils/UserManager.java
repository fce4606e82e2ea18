package com.garvora.magic.utils;

import com.garvora.magic.constants.Constants;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.User;

import java.util.List;

/**
 * The signed-in user's state under the names the older screens use; the state itself is kept by
 * {@link AppPrefs} (and {@link com.garvora.magic.manager.UserManager} for the user).
 */
public class UserManager {

    private static boolean running;
    private static int uploadCount;

    public static User getUser() {
        return AppPrefs.getUser();
    }

    public static User getCurrentUser() {
        return AppPrefs.getUser();
    }

    public static void logoutUser() {
        AppPrefs.logout();
    }

    /** The activation code was accepted. */
    public static void markInitialized() {
        AppPrefs.setPrefString("key_init_code", "1");
    }

    // collected songs and playlists

    public static boolean isCollected(String id) {
        return AppPrefs.containsMusicId(id) || AppPrefs.containsPlaylistId(id);
    }

    public static void addCollected(Music music) {
        AppPrefs.addMusic(music);
    }

    public static void removeCollected(Music music) {
        AppPrefs.removeMusic(music);
    }

    public static void removeCollected(List<String> playlistIds) {
        AppPrefs.removePlaylistIds(playlistIds);
    }

    // followed singers and users

    public static boolean isFocused(Constants.FOCUS_TYPE type, String id) {
        return AppPrefs.isFocused(type, id);
    }

    public static void addFocus(Constants.FOCUS_TYPE type, String id) {
        AppPrefs.addFocus(type, id);
    }

    public static void removeFocus(Constants.FOCUS_TYPE type, String id) {
        AppPrefs.removeFocus(type, id);
    }

    // liked danmakus

    public static boolean isDanmakuLiked(String id) {
        return AppPrefs.isThumbed(id);
    }

    public static void addLikedDanmaku(String id) {
        AppPrefs.setThumbed(id, true);
    }

    public static void removeLikedDanmaku(String id) {
        AppPrefs.setThumbed(id, false);
    }

    // score

    public static int getScore() {
        return AppPrefs.getUserScore();
    }

    public static void setUserScore(int score) {
        AppPrefs.setUserScore(score);
    }

    public static void clearScore() {
        AppPrefs.setUserScore(0);
    }

    // ranking notice of the user's zone: shown to a signed-in user until read

    public static boolean isRankingNoticeEnabled() {
        return AppPrefs.getUser() != null;
    }

    public static boolean hasRankingNotice() {
        return isRankingNoticeEnabled();
    }

    public static boolean isRankingNoticeRead() {
        return AppPrefs.isNoticeRanking();
    }

    /** True when the notice was read (its dot is hidden). */
    public static boolean getRankingNotice() {
        return AppPrefs.isNoticeRanking();
    }

    public static void setRankingNoticeRead() {
        AppPrefs.markNoticeRanking();
    }

    // settings

    public static boolean isOfflineEnabled() {
        return AppPrefs.isOfflineState();
    }

    public static void setOfflineEnabled(boolean enabled) {
        AppPrefs.setOfflineState(enabled);
    }

    /** The row of the chosen sound effect. */
    public static int getSoundMode() {
        return SoundEffectPlayer.getSoundType();
    }

    public static void saveOrderId(String orderId) {
        AppPrefs.setPayOrderId(orderId);
    }

    public static void setUploadCount(int count) {
        uploadCount = count;
    }

    public static int getUploadCount() {
        return uploadCount;
    }

    /** Whether the in-process music service is running. */
    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    public static boolean isRunning() {
        return running;
    }
}
