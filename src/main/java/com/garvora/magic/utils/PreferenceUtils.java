/*
 * Static front end for a Tray preferences store, a single instance per process. The store is named
 * after the package, uses schema version 1, and is built lazily from the application context on
 * first use. Typed put/get methods forward to it, with default values of false, 0, 0L or null. A
 * few named keys wrap app settings. The playlist is saved as a string and read back with Gson.
 */
package com.garvora.magic.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.garvora.magic.MainApplication;
import com.garvora.magic.models.Playlist;

public class PreferenceUtils {
    private volatile static TrayStore store;
    private final static int PREFS_VERSION = 1;

    /**
     * Double-checked locking; the volatile field is what makes a store built on one thread fully
     * visible to other threads.
     */
    private static TrayStore getStore() {
        if (store == null) {
            synchronized (PreferenceUtils.class) {
                if (store == null) {
                    store = new TrayStore(MainApplication.getAppContext());
                }
            }
        }
        return store;
    }

    public static void putBoolean(String key, boolean val) {
        getStore().put(key, val);
    }

    public static void putInt(String key, int val) {
        getStore().put(key, val);
    }

    public static void putLong(String key, long val) {
        getStore().put(key, val);
    }

    public static void putString(String key, String val) {
        getStore().put(key, val);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defVal) {
        return getStore().getBoolean(key, defVal);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defVal) {
        return getStore().getInt(key, defVal);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defVal) {
        return getStore().getLong(key, defVal);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * This overload is private, so outside callers always get null when the key is absent.
     */
    private static String getString(String key, String defVal) {
        return getStore().getString(key, defVal);
    }

    public static void remove(String key) {
        TrayStore store = getStore();
        // A null key is ignored, but the store is still created.
        if (key != null) {
            store.remove(key);
        }
    }

    private static class TrayStore extends net.grandcentrix.tray.TrayPreferences {
        private TrayStore(Context context) {
            super(context, context.getPackageName(), PREFS_VERSION);
        }
    }

    /**
     * 设置保存路径开关
     */
    public static final String KEY_SAVE_PATH = "key_save_path";
    public static void setSavePath(boolean isSavePath) {
        putBoolean(KEY_SAVE_PATH, isSavePath);
    }
    /**
     * Defaults to true when the key was never written.
     */
    public static boolean isSavePath() {
        return getBoolean(KEY_SAVE_PATH, true);
    }

    /**
     * 设置播放速度
     */
    public static final String KEY_PLAY_RATE = "key_play_rate";
    public static void setPlayRate(int rate) {
        putInt(KEY_PLAY_RATE, rate);
    }
    /**
     * Returns 0 when no rate was ever saved.
     */
    public static int getPlayRate() {
        return getInt(KEY_PLAY_RATE);
    }

    private static final String KEY_PLAYLIST = "mPlaylist";
    public static void savePlaylist(Playlist playlist) {
        // Any exception, such as a null playlist, is swallowed and nothing is written.
        try {
            putString(KEY_PLAYLIST, playlist.logInfo());
        } catch (Exception e) {}
    }

    /**
     * Returns null if nothing is stored. The saved text must be JSON that Gson can map to
     * Playlist; malformed text makes fromJson throw, and that is not caught here.
     */
    public static Playlist loadPlaylist() {
        String playlist = getString(KEY_PLAYLIST);
        return playlist != null
                ? new Gson().fromJson(playlist, Playlist.class)
                : null;
    }
}
