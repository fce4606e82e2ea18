/*
 * Keeps app settings and session state behind static methods, using three kinds of storage. Simple
 * values go to RxPreferences through typed set and get helpers; the string getters do not catch
 * errors, while the long, int and boolean getters turn any read error into a fallback. The
 * "myzone" object, owned music ids and thumbed ids live in CacheProvider: the first read
 * subscribes to the cache and keeps what it gets in a static field, falling back to an empty
 * value, and each write updates the field and then schedules a put on Schedulers.io(). Session
 * fields such as identity, message counts and recent musics exist only in memory. saveEntryResult
 * and saveRenewVersions split server results into many separate stored version values.
 */
package com.garvora.magic.utils;

import android.text.TextUtils;

import com.garvora.magic.constants.Constants;
import com.garvora.magic.hy_cy.models.CyMsgCount;
import com.garvora.magic.manager.CacheProvider;
import com.garvora.magic.manager.DailyMusicRepository;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.RxPreferences;
import com.garvora.magic.manager.TrendingManager;
import com.garvora.magic.manager.UserManager;
import com.garvora.magic.models.AndroidAdv;
import com.garvora.magic.models.LocalVersion;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.RenewVersionArray;
import com.garvora.magic.models.User;
import com.garvora.magic.network.model.EntryResult;
import com.garvora.magic.network.model.MyZoneResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so all callers in the process share one copy of each field below.
 */
public class AppPrefs {

    /**
     * Null means "not loaded yet": getOwnMusicIds fills it from "key_ownmusics", and
     * setOwnMusicIds(null) or clearCaches sets it back to null so the next read loads it again.
     */
    private static List<String> ownMusicIds;
    /**
     * In-memory copy of the "myzone" cache entry, filled by getMyZone or saveMyZone; clearMyZone
     * sets it to null so the next getMyZone reads the cache again.
     */
    private static MyZoneResult myZone;
    private static List<CyMsgCount> cyMsgCounts;
    private static List<Music> recentMusics;
    private static String cachedIdentity;
    private static boolean flagEnabled;
    private static String storedText;
    /**
     * Used as a set of music ids, with each id stored as both key and value; it lives only in
     * memory and is never persisted.
     */
    private static HashMap<String, String> cacheMap = new HashMap<String, String>();
    /**
     * Loaded lazily from the "c_thumb_d" cache entry in the same way as ownMusicIds, and reset to
     * null by clearCaches.
     */
    private static List<String> thumbedIds;

    /**
     * Does nothing; each cached field is loaded on first use by its own accessor.
     */
    public static void init() {
    }


    public static void setCachedIdentity(String cachedIdentity) {
        AppPrefs.cachedIdentity = cachedIdentity;
    }


    public static String getCachedIdentity() {
        return cachedIdentity;
    }


    public static void setCyMsgCounts(List<CyMsgCount> cyMsgCounts) {
        AppPrefs.cyMsgCounts = cyMsgCounts;
    }

    public static List<CyMsgCount> getCyMsgCounts() {
        return cyMsgCounts;
    }

    public static boolean isSupported() {
        return true;
    }

    public static User getUser() {
        return UserManager.getInstance().getUser();
    }

    /**
     * Order matters: the user is cleared first, the head shop id is reset to 0, the "myzone" entry
     * is deleted on the io thread, key_syn is removed, the owned-ids list is emptied and its cache
     * entry deleted, bind_phone is set to null, and clearCaches drops the thumbed ids. The cache
     * deletes run in the background with no error handler, so they may finish after this method
     * returns.
     */
    public static void logout() {
        UserManager.getInstance().clearUser();
        AppPrefs.setHeadShopId("0");
        CacheProvider.getInstance().delete("myzone").subscribeOn(Schedulers.io()).subscribe();
        AppPrefs.setSyn(false);
        AppPrefs.setOwnMusicIds(null);
        setPrefString("bind_phone", null);
        clearCaches();
    }

    /**
     * getMyZone falls back to a new empty MyZoneResult instead of null, so only the musicIds list
     * needs a null check here.
     */
    public static boolean containsMusicId(String musicId) {
        MyZoneResult myZone = getMyZone();
        return (myZone.musicIds != null && myZone.musicIds.contains(musicId));
    }

    /**
     * Changes the shared in-memory zone in place, then persists the whole object; a null music is
     * ignored.
     */
    public static void addMusic(Music music) {
        if (music == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            myZone.musicIds.add(music.id);
            AppPrefs.saveMyZone(myZone);
        }
    }

    public static void removeMusic(Music music) {
        if (music == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            myZone.musicIds.remove(music.id);
            AppPrefs.saveMyZone(myZone);
        }
    }

    /**
     * Removes every id first and saves only once after the loop, so one call causes one cache
     * write whatever the list size.
     */
    public static void removeMusics(List<Music> musics) {
        if (musics == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            for (Music music : musics) {
                myZone.musicIds.remove(music.id);
            }
            AppPrefs.saveMyZone(myZone);
        }
    }

    /**
     * Returns false when the zone has no playlist id list.
     */
    public static boolean containsPlaylistId(String playlistId) {
        MyZoneResult myZone = getMyZone();
        return myZone != null && myZone.playlistIds != null
                && myZone.playlistIds.contains(playlistId);
    }

    public static void addPlaylist(Playlist playlist) {
        if (playlist == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            myZone.playlistIds.add(playlist.id);
            AppPrefs.saveMyZone(myZone);
        }
    }

    public static void removePlaylist(Playlist playlist) {
        if (playlist == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            myZone.playlistIds.remove(playlist.id);
            AppPrefs.saveMyZone(myZone);
        }
    }

    /**
     * Same single-save pattern as removeMusics, but it takes raw playlist ids instead of Playlist
     * objects.
     */
    public static void removePlaylistIds(List<String> playlistId) {
        if (playlistId == null) {
            return;
        }
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            for (String id : playlistId) {
                myZone.playlistIds.remove(id);
            }
            AppPrefs.saveMyZone(myZone);
        }
    }

    /**
     * Null ids are skipped; adding the same id twice still leaves one entry.
     */
    public static void addCacheItem(String musicId) {
        if (musicId != null)
            cacheMap.put(musicId, musicId);
    }

    /**
     * The size check only skips the remove when the map is empty; removing an id that is absent
     * changes nothing.
     */
    public static void removeCacheItem(String musicId) {
        if (cacheMap.size() > 0)
            cacheMap.remove(musicId);
    }

    public static boolean hasCacheItem(String musicId) {
        return cacheMap.containsKey(musicId);
    }

    /**
     * Lazy load: the first call subscribes to the cache read without a scheduler. If the cache
     * emits during subscribe, setMyZone stores its value; defaultIfEmpty supplies an empty
     * MyZoneResult when nothing is stored. If no value has arrived by the check below, or the read
     * failed and logLoadError ran, a new empty object is used. Later calls return the field
     * without reading the cache, so callers always get a non-null zone they can change in place.
     */
    private static MyZoneResult getMyZone() {
        if (myZone == null) {
            getMyZoneObservable()
                    .defaultIfEmpty(new MyZoneResult())
                    .subscribe(AppPrefs::setMyZone, AppPrefs::logLoadError);
            if (myZone == null) {
                myZone = new MyZoneResult();
            }
            return myZone;
        } else {
            return myZone;
        }
    }

    private static void setMyZone(MyZoneResult myZone) {
        AppPrefs.myZone = myZone;
    }

    /**
     * Error handler for the zone load; it only logs the message, and getMyZone then falls back to
     * an empty zone.
     */
    private static void logLoadError(Throwable throwable) {
        AppLogger.logInfo("********\u83b7\u53d6\u5f02\u5e38*******"
                + throwable.getMessage());
    }

    private static Observable<MyZoneResult> getMyZoneObservable() {
        return CacheProvider.getInstance().get("myzone", MyZoneResult.class);
    }

    /**
     * A null user is ignored. Otherwise the head shop id comes from the user's type-0 shop id, and
     * a value that is not a number leaves the previous id in place. The owned-ids list is replaced
     * by the user's list, and a null list deletes the cached one.
     */
    public static void saveUser(User user) {
        if (user != null) {
            UserManager.getInstance().saveUser(user);
            AppPrefs.setHeadShopId(user.getShopidByType(0));
            AppPrefs.setUserType(user.type);
            setOwnMusicIds(user.getOwnMusics());
        }
    }

    public static void setBindPhone(String bindPhone) {
        setPrefString("bind_phone", bindPhone);
    }

    /**
     * The field is set before the put is scheduled, so reads in this process see the new zone at
     * once, while the cache write runs later on the io thread.
     */
    public static void saveMyZone(MyZoneResult myZone) {
        AppLogger.logInfo("***\u672c\u5730\u7f13\u5b58***saveLocalMyZone***\u5f00\u59cb***");
        AppPrefs.myZone = myZone;
        CacheProvider.getInstance().put("myzone", myZone).subscribeOn(Schedulers.io()).subscribe();
        AppLogger.logError("***\u672c\u5730\u7f13\u5b58***saveLocalMyZone***\u7ed3\u675f***");
    }

    /**
     * Null or empty ids return null without touching the zone; otherwise it scans myPlistlist and
     * returns the first playlist whose id is equal, or null if none matches.
     */
    public static Playlist findPlaylistById(String playlistId) {
        Playlist target = null;
        if (!TextUtils.isEmpty(playlistId)) {
            List<Playlist> myPlaylists = getMyZone().myPlistlist;
            for (Playlist playlist : myPlaylists) {
                if (playlistId.equals(playlist.id)) {
                    target = playlist;
                    break;
                }
            }
        }
        return target;
    }

    public static List<Playlist> getPlaylists(String filterStr) {
        return null;
    }

    /**
     * Any type other than SINGER or USER leaves the result false, as does a missing id list.
     */
    public static boolean isFocused(Constants.FOCUS_TYPE type, String id) {
        boolean result = false;
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            switch (type) {
                case SINGER:
                    result = myZone.singerIds != null && myZone.singerIds.contains(id);
                    break;
                case USER:
                    result = myZone.focuserIds != null && myZone.focuserIds.contains(id);
                    break;
            }
        }
        return result;
    }

    /**
     * The zone is saved even when the switch matched no case.
     */
    public static void removeFocus(Constants.FOCUS_TYPE type, String id) {
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            switch (type) {
                case SINGER:
                    myZone.singerIds.remove(id);
                    break;
                case USER:
                    myZone.focuserIds.remove(id);
                    break;
            }
            AppPrefs.saveMyZone(myZone);
        }
    }

    /**
     * The id is appended without a duplicate check, then the whole zone is persisted.
     */
    public static void addFocus(Constants.FOCUS_TYPE type, String id) {
        MyZoneResult myZone = getMyZone();
        if (myZone != null) {
            switch (type) {
                case SINGER:
                    myZone.singerIds.add(id);
                    break;
                case USER:
                    myZone.focuserIds.add(id);
                    break;
            }
            AppPrefs.saveMyZone(myZone);
        }
    }

    public static void setPrefString(String key, String value) {
        RxPreferences.getPreferences().getString(key).set(value);
    }

    /**
     * Unlike the number and boolean getters below, the string getters do not catch read errors.
     */
    private static String getStoredString(String option) {
        return RxPreferences.getPreferences().getString(option).get();
    }

    private static String getStoredStringOr(String option,
                                            String defaultValue) {
        return RxPreferences.getPreferences().getString(option, defaultValue).get();

    }

    public static void setPrefLong(String key, long value) {
        RxPreferences.getPreferences().getLong(key).set(value);
    }

    /**
     * Any exception from the preference read gives 0 instead of reaching the caller.
     */
    private static long getStoredLong(String option) {
        try {
            return RxPreferences.getPreferences().getLong(option).get();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any read error returns the caller's default, as it does when nothing is stored.
     */
    private static long getStoredLongOr(String option, long defaultValue) {
        try {
            return RxPreferences.getPreferences().getLong(option, defaultValue).get();
        } catch (Exception e) {
            return defaultValue;
        }

    }

    private static void setPrefInt(String key, int value) {
        RxPreferences.getPreferences().getInteger(key).set(value);
    }

    /**
     * Any read error gives 0; getTimeIndex, getUserScore, isSyn, isBookEnabled and getPlayMode
     * rely on this fallback.
     */
    private static int getStoredInt(String key) {
        try {
            return RxPreferences.getPreferences().getInteger(key).get();
        } catch (Exception e) {
            return 0;
        }

    }

    private static int getStoredIntOr(String key, int defaultValue) {
        try {
            return RxPreferences.getPreferences().getInteger(key, defaultValue).get();
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static void setPrefBoolean(String key, boolean value) {
        RxPreferences.getPreferences().getBoolean(key).set(value);
    }

    /**
     * Any read error gives false, the same as an unset key in the keys that use this getter.
     */
    private static boolean getStoredBoolean(String key) {
        try {
            return RxPreferences.getPreferences().getBoolean(key).get();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean getStoredBooleanOr(String key, boolean defaultValue) {
        try {
            return RxPreferences.getPreferences().getBoolean(key, defaultValue).get();
        } catch (Exception e) {
            return defaultValue;
        }

    }

    public static void setPayOrderId(String orderid) {
        setPrefString("pay_orderid", orderid);
    }

    public static String getPayOrderId() {
        return getStoredString("pay_orderid");
    }

    public static void setLastPhone(String phone) {
        setPrefString("key_last_phone", phone);
    }

    public static String getLastPhone() {
        return getStoredStringOr("key_last_phone", "");
    }

    public static void setVipVersion(String version) {
        setPrefString("key_get_vip_version", version);
    }

    /**
     * An unset version never matches, so this is false until setVipVersion stores the same string
     * that is passed in.
     */
    public static boolean isVipVersion(String vid) {
        String storedStr = getStoredString("key_get_vip_version");
        return storedStr != null && storedStr.equals(vid);
    }

    public static void setWxId(String wxid) {
        setPrefString("key_login_wx_id", wxid);
    }

    /**
     * Returns null when no id was stored.
     */
    public static String getWxId() {
        return getStoredStringOr("key_login_wx_id", null);
    }

    public static boolean isWxLoginCleared() {
        return getStoredBooleanOr("key_login_wx_isclear", false);
    }

    public static void markWxLoginCleared() {
        setPrefBoolean("key_login_wx_isclear", true);
    }

    /**
     * Both branches read the same list and return its last element's toString(), or null when the
     * list is empty. The flag changes only the scheduler results are delivered on:
     * Schedulers.newThread() or AndroidSchedulers.mainThread().
     */
    public static Observable<String> getTrendingLocalVersions(
            boolean forTrendingManager) {
        // Each call builds a new chain, so cache() only shares the emission among subscribers of
        // the same returned Observable.
        if (forTrendingManager) {
            return CacheProvider.getInstance()
                    .getList("key_trending_local_version_array",
                            LocalVersion.class).cache().defaultIfEmpty(new ArrayList<LocalVersion>())
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                    .map(AppPrefs::lastVersionText);
        } else {
           return CacheProvider.getInstance()
                    .getList("key_trending_local_version_array",
                            LocalVersion.class).cache().defaultIfEmpty(new ArrayList<LocalVersion>())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(AppPrefs::lastVersionLabel);
        }

    }

    private static String lastVersionText(List<LocalVersion> localVersions) {
        String text = null;
        if (localVersions != null) {
            int size = localVersions.size();
            if (size > 0) {
                text = localVersions.get(size - 1).toString();
            }
        }
        return text;

    }

    private static String lastVersionLabel(List<LocalVersion> localVersions) {
        String text = null;
        if (localVersions != null) {
            int size = localVersions.size();
            if (size > 0) {
                text = localVersions.get(size - 1).toString();
            }
        }
        return text;
    }
    /**
     * Reads the same cache entry as getTrendingLocalVersions, on the io thread, and delivers the
     * first version's text on the Android main thread.
     */
    public static Observable<String> getTrendingLocalVersionNames() {
        return CacheProvider.getInstance()
                .getList("key_trending_local_version_array",
                        LocalVersion.class).cache().defaultIfEmpty(new ArrayList<LocalVersion>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(AppPrefs::firstVersionString);

    }

    /**
     * Returns the first element, where the trending methods above return the last: for stored
     * versions [a, b, c] this gives a.toString() and they give c.toString(); an empty or null list
     * gives null.
     */
    static String firstVersionString(List<LocalVersion> localVersions) {
        return localVersions != null && localVersions.size() > 0 ? localVersions
                .get(0).toString() : null;
    }

    public static void setTimeIndex(int index) {
        setPrefInt("key_time_index", index);
    }

    public static int getTimeIndex() {
        return getStoredInt("key_time_index");
    }

    public static void setMobileNet(boolean value) {
        setPrefBoolean("key_mobile_net", value);
    }

    public static boolean isMobileNet() {
        return getStoredBoolean("key_mobile_net");
    }

    public static boolean isNoticeRanking() {
        return getStoredBooleanOr("key_notice_ranking", false);
    }

    public static void markNoticeRanking() {
        setPrefBoolean("key_notice_ranking", true);
    }

    public static boolean isAdsDisabled() {
        return false;
    }

    public static void setStoredText(String storedText) {
        AppPrefs.storedText = storedText;
    }

    public static String getStoredText() {
        return storedText;
    }

    public static void setFlagEnabled(boolean flagEnabled) {
        AppPrefs.flagEnabled = flagEnabled;
    }

    public static boolean isFlagEnabled() {
        return flagEnabled;
    }

    /**
     * The choice is written both to the preference key and through PreferenceUtils.setSavePath,
     * and isSavePath reads only the preference key.
     */
    public static void setSavePath(boolean external) {
        setPrefBoolean("key_save_path", external);
        PreferenceUtils.setSavePath(external);
    }

    /**
     * Defaults to true when the key was never set.
     */
    public static boolean isSavePath() {
        return getStoredBooleanOr("key_save_path", true);
    }

    public static void setCommunityLogin(boolean islogin) {
        setPrefBoolean("key_community_islogin", islogin);
    }

    public static boolean isCommunityLogin() {
        return getStoredBoolean("key_community_islogin");
    }

    public static void setOfflineState(boolean isOfflineState) {
        setPrefBoolean("key_offline_state", isOfflineState);
    }

    public static boolean isOfflineState() {
        return getStoredBooleanOr("key_offline_state", false);
    }

    public static void setUserScore(int index) {
        setPrefInt("key_user_score", index);
    }

    public static int getUserScore() {
        return getStoredInt("key_user_score");
    }

    /**
     * Only drops the in-memory copy; the "myzone" cache entry is kept and is read again by the
     * next getMyZone.
     */
    public static void clearMyZone() {
        myZone = null;
    }

    public static void setSignInSound(int index) {
        setPrefInt("key_sign_in_sound", index);
    }

    public static int getSignInSound() {
        return getStoredIntOr("key_sign_in_sound", 0);
    }

    public static int getHeadShopId() {
        return getStoredIntOr("key_head_shopid", 0);
    }

    /**
     * Null or empty input is ignored. The text is trimmed before parsing, so " 12 " stores 12,
     * while "abc" throws NumberFormatException, which is swallowed and leaves the previous id in
     * place.
     */
    public static void setHeadShopId(String shopid) {
        if (!TextUtils.isEmpty(shopid)) {
            try {
                setPrefInt("key_head_shopid", Integer.parseInt(shopid.trim()));
            } catch (Exception e) {
            }
        }
    }

    public static void setBgSid(int index) {
        setPrefInt("key_bg_sid", index);
    }

    /**
     * The default 2001 must match the literal in isDefaultBgSid, or an unset background would not
     * count as the default.
     */
    public static int getBgSid() {
        return getStoredIntOr("key_bg_sid", 2001);
    }

    public static boolean isDefaultBgSid(int bgSid) {
        return bgSid == 2001;
    }

    public static void setUserType(int userType) {
        setPrefInt("key_user_type", userType);
    }

    public static int getUserType() {
        return getStoredIntOr("key_user_type", 0);
    }

    /**
     * True stores 1; false deletes the key instead of writing 0, and isSyn is true only when the
     * stored int equals 1.
     */
    public static void setSyn(boolean synflag) {
        if (synflag) {
            setPrefInt("key_syn", 1);
        } else {
            RxPreferences.getPreferences().getInteger("key_syn").delete();
        }
    }

    public static boolean isSyn() {
        return getStoredInt("key_syn") == 1;
    }

    public static void setLockState(boolean flag) {
        setPrefBoolean("key_lock_state", flag);
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean isLockState() {
        return getStoredBooleanOr("key_lock_state", true);
    }

    /**
     * Each field is parsed in its own try block, so one bad value does not stop the others. Empty
     * strings are skipped and the previously stored value stays. For example slide "17" stores 17
     * under key_slide_v_remote, while slide "x" throws, the error is swallowed and nothing changes
     * for that key.
     */
    public static void saveEntryResult(EntryResult entry) {
        if (entry != null) {
            try {
                if (!TextUtils.isEmpty(entry.slide))
                    setSlideVRemote(Long.parseLong(entry.slide));
            } catch (Exception e) {
            }
            try {
                DailyMusicRepository.saveDailyVersion(entry.daily);
            } catch (Exception e) {
            }
            try {
                if (!TextUtils.isEmpty(entry.trending))
                    setRdHeaderRemote(Long.parseLong(entry.trending));
            } catch (Exception e) {
            }
            try {
                if (!TextUtils.isEmpty(entry.agent))
                    setHSingerRVersion(Long.parseLong(entry.agent));
            } catch (Exception e) {
            }
            try {
                if (!TextUtils.isEmpty(entry.article))
                    setPickRemote(Long.parseLong(entry.article));
            } catch (Exception e) {
            }
            try {
                if (!TextUtils.isEmpty(entry.rdArticle))
                    setAnliRemote(Long.parseLong(entry.rdArticle));
            } catch (Exception e) {
            }
            try {
                if (!TextUtils.isEmpty(entry.pWeek))
                    setPwRemote(Long.parseLong(entry.pWeek));
            } catch (Exception e) {
            }

            try {
                if (!TextUtils.isEmpty(entry.mWeek))
                    setMwRemote(Long.parseLong(entry.mWeek));
            } catch (Exception e) {
            }
            try {

                // Arrays.toString gives "[1, 2, 3]"; removing the brackets and all spaces stores
                // "1,2,3". An empty or null array leaves the old value.
                if (entry.times != null && entry.times.length > 0) {
                    setPrefString("key_rd_t_data", Arrays.toString(entry.times)
                            .replace("[", "").replace("]", "")
                            .replaceAll(" ", ""));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null value is ignored. An empty or null rdt uses the base key, otherwise the key gets a
     * suffix: rdt "7" writes "key_rd_last_refresh_7".
     */
    public static void setRdLastRefresh(String rdt, String rdv) {
        if (rdv != null) {
            setPrefString(
                    TextUtils.isEmpty(rdt) ? "key_rd_last_refresh"
                            : "key_rd_last_refresh_" + rdt, rdv);
        }
    }

    /**
     * Uses the same key rule as setRdLastRefresh and returns null when nothing was stored for that
     * key.
     */
    public static String getRdLastRefresh(String rdt) {
        return getStoredStringOr(
                TextUtils.isEmpty(rdt) ? "key_rd_last_refresh"
                        : "key_rd_last_refresh_" + rdt, null);
    }

    /**
     * Each step sits in its own try block, so a failure in one does not stop the later ones. The
     * trending list is joined with commas and the trailing comma removed: ["a","b"] becomes "a,b".
     * The TrendingManager size and mode are set only when that list is not empty.
     */
    public static void saveRenewVersions(RenewVersionArray arrays) {
        try {
            if (arrays.trending != null && arrays.trending.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String trend : arrays.trending) {
                    builder.append(trend).append(",");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                setTrendingRemoteVersions(builder.toString());
                TrendingManager.setMaxCacheSize(arrays.getSize());
                TrendingManager.setLoadState(arrays.getMode());

            }
        } catch (Exception e) {
        }
        try {
            // A genres value that is not a number is skipped, keeping the previous remote version.
            setGenresRemoteVersion(Long.parseLong(arrays.genres));
        } catch (Exception e) {
        }
        try {
            setPrefString("key_genres_cover", arrays.bgpic);
        } catch (Exception e) {
        }
        // This step has no try block, so an exception from it reaches the caller.
        MusicDataManager.saveLastAdv(arrays.getAndroidAdvs());
    }

    /**
     * The stored value is a relative path: it is prefixed with AppUtils.getBaseUrl(), and null is
     * returned when no cover was stored.
     */
    public static String getGenresCover() {
        String cover = getStoredStringOr("key_genres_cover", null);
        return cover != null ? AppUtils.getBaseUrl() + cover
                : null;
    }

    public static void setHomeGuide(boolean isGuide) {
        setPrefBoolean("key_home_guide", isGuide);
    }

    /**
     * Inverted: this returns true until setHomeGuide(true) is stored, and true again if the read
     * throws.
     */
    public static boolean isHomeGuide() {
        try {
            return !getStoredBooleanOr("key_home_guide", false);
        } catch (Exception e) {
            return true;
        }
    }

    public static void setSoundValue(String value) {
        setPrefString("key_sound_value", value);
    }

    public static String getSoundValue(String defaultValue) {
        return getStoredStringOr("key_sound_value", defaultValue);
    }

    public static void setBgValue(String value) {
        setPrefString("key_bg_value", value);
    }

    public static String getBgValue(String defaultValue) {
        return getStoredStringOr("key_bg_value", defaultValue);
    }

    /**
     * Mirrored into PreferenceUtils, like setSavePath; getPlayRate reads only the preference key.
     */
    public static void setPlayRate(int rate) {
        setPrefInt("key_play_rate", rate);
        PreferenceUtils.setPlayRate(rate);
    }

    public static int getPlayRate() {
        return getStoredIntOr("key_play_rate", 0);
    }

    public static void setPlayRateValue(String value) {
        setPrefString("key_play_rate_value", value);
    }

    public static String getPlayRateValue(String defaultValue) {
        return getStoredStringOr("key_play_rate_value", defaultValue);
    }

    public static Observable<List<AndroidAdv>> getAdvListObservable() {
        return MusicDataManager.getLastAdv();
    }

    public static void setAlarmTime(long time) {
        setPrefLong("key_alarm_time", time);
    }

    /**
     * When no time was stored, the default is the current time at the moment of the call, so it
     * changes from call to call.
     */
    public static long getAlarmTime() {
        return getStoredLongOr("key_alarm_time", System.currentTimeMillis());
    }

    public static void setAlarmRing(String ringUri) {
        setPrefString("key_alarm_ring", ringUri);
    }

    public static String getAlarmRing() {
        return getStoredString("key_alarm_ring");
    }

    /**
     * Builds the three-field comma string that the alarm ring uses; Java string concatenation
     * turns a null argument into the text "null".
     */
    public static String joinWithComma(String title, String id, String data) {
        return title + "," + id + "," + data;
    }

    /**
     * Same three-field shape as joinWithComma: the music name, its downloaded path and a fixed
     * third value. A null music throws NullPointerException.
     */
    public static String makeAlarmRing(Music music) {
        return music.name + ","
                + music.getDownloadedPath() + ",16842960";
    }

    public static String defaultRingtone() {
        return "默认铃声,0,0";
    }

    public static void setAlarmRepeat(String repeat) {
        setPrefString("key_alarm_repeat", repeat);
    }

    public static String getAlarmRepeat() {
        // The default holds five comma-separated entries, each made of two numbers joined by an
        // underscore.
        return getStoredStringOr("key_alarm_repeat", "2_0,3_1,4_2,5_3,6_4");
    }

    public static void setAlarmRepeatSwitch(boolean flag) {
        setPrefBoolean("key_alarm_re_s", flag);
    }

    public static boolean isAlarmRepeatSwitch() {
        return getStoredBooleanOr("key_alarm_re_s", true);
    }

    public static void setAlarmSwitch(boolean flag) {
        setPrefBoolean("key_alarm_switch", flag);
    }

    public static boolean isAlarmSwitch() {
        return getStoredBoolean("key_alarm_switch");
    }

    public static void setHxLogin(boolean state) {
        setPrefBoolean("key_ishxlogin", state);
    }

    public static boolean isHxLogin() {
        return getStoredBooleanOr("key_ishxlogin", false);
    }

    /**
     * A null list empties the existing in-memory list in place, which also empties it for anyone
     * holding it, then deletes the cache entry. A non-null list is kept as the same object, not
     * copied, and written to the cache on the io thread.
     */
    private static void setOwnMusicIds(List<String> list) {
        if (list == null) {
            if (ownMusicIds != null) {
                ownMusicIds.clear();
                ownMusicIds = null;
            }
            CacheProvider.getInstance().delete("key_ownmusics").subscribeOn(Schedulers.io())
                    .subscribe();
        } else {
            ownMusicIds = list;
            CacheProvider.getInstance()
                    .put("key_ownmusics", ownMusicIds).subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Same lazy pattern as getMyZone: a value emitted during subscribe is kept; otherwise, or
     * after an error, an empty list is used, so the result is never null.
     */
    private static List<String> getOwnMusicIds() {
        if (ownMusicIds == null) {
            CacheProvider.getInstance()
                    .getList("key_ownmusics",
                            String.class).defaultIfEmpty(new ArrayList<String>())
                    .subscribe(AppPrefs::assignOwnMusicIds, AppPrefs::logOwnMusicsError);
            if (ownMusicIds == null) {
                ownMusicIds = new ArrayList<String>();
            }
        }
        return ownMusicIds;
    }

    private static void assignOwnMusicIds(List<String> musicIds) {
        AppPrefs.ownMusicIds = musicIds;
    }

    private static void logOwnMusicsError(Throwable error) {
        AppLogger.logInfo("********\u83b7\u53d6\u5f02\u5e38**2.6.1**getLocalOwnMusics***"
                + error.getMessage());
    }

    /**
     * Any exception during the load or the lookup gives false.
     */
    public static boolean hasOwnMusic(String id) {
        boolean result = false;
        try {
            result = getOwnMusicIds().contains(id);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Appends without a duplicate check, then setOwnMusicIds stores the same list object again and
     * rewrites the whole cache entry.
     */
    public static void addOwnMusic(String musicId) {
        List<String> list = getOwnMusicIds();
        list.add(musicId);
        setOwnMusicIds(list);
    }

    public static void setBookEnable(int enable) {
        setPrefInt("book_enable", enable);
    }

    /**
     * Only a stored value of 1 counts as enabled.
     */
    public static boolean isBookEnabled() {
        return getStoredInt("book_enable") == 1;
    }

    public static void clearRecentMusics() {
        recentMusics = null;
    }

    /**
     * The first call after clearRecentMusics keeps the caller's list object itself; later calls
     * copy into that kept list, so anyone holding it sees the new contents.
     */
    public static void setRecentMusics(List<Music> musics) {
        if (recentMusics == null) {
            recentMusics = musics;
        } else {
            // The stored list is cleared before copying, so passing in the list that
            // getDownloadedMusics returned leaves it empty.
            recentMusics.clear();
            recentMusics.addAll(musics);
        }
    }

    public static List<Music> getDownloadedMusics() {
        return recentMusics;
    }

    public static void setSynP(boolean isSynP) {
        setPrefBoolean("is_syn_p", isSynP);
    }

    public static boolean isSynP() {
        return getStoredBoolean("is_syn_p");
    }

    /**
     * syncToServer and syncAddList send type 1 and syncRemoveList sends type 2. syncAddList and
     * syncRemoveList both put their ids in the last argument and leave the name and add-list null.
     */
    private static void sendSyncRequest(int type, String playlistId,
                                        String playlistName, List<String> addMusicIds,
                                        List<String> cancelMusicIds) {
        MusicDataManager.updatePlaylistSync(type,
                playlistId, playlistName, addMusicIds,
                cancelMusicIds);
    }

    public static void syncToServer(String playlistId, String playlistName,
                                    List<String> addMusicIds, List<String> cancelMusicIds) {
        sendSyncRequest(1, playlistId, playlistName, addMusicIds,
                cancelMusicIds);
    }

    public static void syncAddList(String playlistId, List<String> musicIds) {
        sendSyncRequest(1, playlistId, null, null, musicIds);
    }

    public static void syncRemoveList(String playlistId, List<String> musicIds) {
        sendSyncRequest(2, playlistId, null, null, musicIds);
    }

    public static void deleteRemoteList(List<String> playlists) {
        MusicDataManager.removeSyncPlaylists(playlists);
    }

    /**
     * Also sets the set_download_rate flag, so isDownloadRateSet is true after any call, whatever
     * the rate.
     */
    public static void setDownloadRate(int rate) {
        setPrefInt("key_d_rate", rate);
        markDownloadRateSet();
    }

    public static int getDownloadRate() {
        // Defaults to 1 when the rate was never set.
        return getStoredIntOr("key_d_rate", 1);

    }

    public static void setDownloadRateVersion(String version) {
        setPrefString("key_d_rate_v", version);
    }

    public static String getDownloadRateVersion(String defValue) {
        return getStoredStringOr("key_d_rate_v", defValue);
    }

    public static String getTrendingRemoteVersions() {
        return getStoredString("key_trending_remote_version_array");
    }

    private static void setTrendingRemoteVersions(String value) {
        setPrefString("key_trending_remote_version_array", value);
    }

    public static void setTrendingRemoteVersionLast(String lastVersion) {
        setPrefString("key_trending_remote_version_array_last", lastVersion);
    }

    /**
     * The stored long is boxed into Long; a failed read gives 0, never null.
     */
    public static Long getGenresRemoteVersion() {
        return getStoredLong("key_genres_remote_version");
    }

    public static void setGenresRemoteVersion(Long version) {
        setPrefLong("key_genres_remote_version", version);
    }

    public static void setGenresLocalVersion(Long version) {
        setPrefLong("key_genres_local_version", version);
    }

    public static Long getSlideVRemote() {
        return getStoredLong("key_slide_v_remote");
    }

    /**
     * Only saveEntryResult calls this remote setter, while the matching local value is set from
     * outside through setSlideVLocal.
     */
    private static void setSlideVRemote(Long remote) {
        setPrefLong("key_slide_v_remote", remote);
    }

    public static void setSlideVLocal(Long local) {
        setPrefLong("key_slide_v_local", local);
    }

    public static Long getDailyMusicRemote() {
        return getStoredLong("key_daily_music_remote");
    }

    private static void setDailyMusicRemote(Long remote) {
        setPrefLong("key_daily_music_remote", remote);
    }

    public static void setDailyMusicLocal(Long local) {
        setPrefLong("key_daily_music_local", local);
    }

    public static Long getHSingerRVersion() {
        return getStoredLong("h_singer_r_v");
    }

    /**
     * Written only from the agent field in saveEntryResult.
     */
    private static void setHSingerRVersion(Long remote) {
        setPrefLong("h_singer_r_v", remote);
    }

    public static Long getHSingerLVersion() {
        return getStoredLong("h_singer_l_v");
    }

    public static void setHSingerLVersion(Long local) {
        setPrefLong("h_singer_l_v", local);

    }

    public static Long getRdHeaderRemote() {
        return getStoredLong("key_rd_header_r");
    }

    /**
     * Written only from the trending field in saveEntryResult.
     */
    private static void setRdHeaderRemote(Long remote) {
        setPrefLong("key_rd_header_r", remote);
    }

    public static void setRdHeaderLocal(Long local) {
        setPrefLong("key_rd_header_l", local);
    }

    public static void setNewLocal(boolean isNewLocal) {
        setPrefBoolean("isnewlocal", isNewLocal);
    }

    public static boolean isNewLocal() {
        return getStoredBoolean("isnewlocal");
    }

    public static void markUmTipsShown() {
        setPrefBoolean("umtips", true);
    }

    /**
     * True until markUmTipsShown stores true.
     */
    public static boolean shouldShowUmTips() {
        return !getStoredBoolean("umtips");
    }

    public static boolean isDmkEnabled() {
        // Defaults to true when never set.
        return getStoredBooleanOr("key_dmk_state", true);
    }

    public static void setDmkEnabled(boolean enable) {
        setPrefBoolean("key_dmk_state", enable);
    }

    public static int getPlayMode() {
        return getStoredInt("key_play_mode");
    }

    public static void setPlayMode(int mode) {
        setPrefInt("key_play_mode", mode);
    }

    public static void markSdWarningShown() {
        setPrefInt("key_sd_w_t", 1);
    }

    /**
     * Pending while the stored int is still 0, which is also the default; markSdWarningShown
     * stores 1 and ends it.
     */
    public static boolean isSdWarningPending() {
        return getStoredIntOr("key_sd_w_t", 0) == 0;
    }

    public static Long getHTribeRemote() {
        return getStoredLong("key_h_tribe_remote");
    }

    private static void setHTribeRemote(Long remote) {
        setPrefLong("key_h_tribe_remote", remote);
    }

    public static void setHTribeLocal(Long local) {
        setPrefLong("key_h_tribe_local", local);
    }

    public static void setMiui(boolean isMiui) {
        setPrefBoolean("ismiui", isMiui);
    }

    /**
     * Inverted and defaulting to true: only setMiui(true) makes this false.
     */
    public static boolean isNotMiui() {
        try {
            return !getStoredBooleanOr("ismiui", false);
        } catch (Exception e) {
            return true;
        }

    }

    public static boolean isDownloadRateSet() {
        return getStoredBooleanOr("set_download_rate", false);
    }

    public static void markDownloadRateSet() {
        setPrefBoolean("set_download_rate", true);
    }

    /**
     * Public, but saveEntryResult also writes it from the mWeek field.
     */
    public static void setMwRemote(long remote) {
        setPrefLong("key_mw_remote", remote);
    }

    public static long getMwRemote() {
        return getStoredLong("key_mw_remote");
    }

    public static void setMwLocal(long local) {
        setPrefLong("key_mw_local", local);
    }

    public static long getMwLocal() {
        return getStoredLong("key_mw_local");
    }

    /**
     * Written only by saveEntryResult from the article field.
     */
    private static void setPickRemote(long remote) {
        setPrefLong("key_pick_remote", remote);
    }

    public static long getPickRemote() {
        return getStoredLong("key_pick_remote");
    }

    public static void setPickLocal(long local) {
        setPrefLong("key_pick_local", local);
    }

    public static long getPickLocal() {
        return getStoredLong("key_pick_local");
    }

    /**
     * Written only by saveEntryResult from the rdArticle field.
     */
    private static void setAnliRemote(long remote) {
        setPrefLong("key_anli_remote", remote);
    }

    public static long getAnliRemote() {
        return getStoredLong("key_anli_remote");
    }

    public static void setAnliLocal(long local) {
        setPrefLong("key_anli_local", local);
    }

    public static long getAnliLocal() {
        return getStoredLong("key_anli_local");
    }

    /**
     * Written only by saveEntryResult from the pWeek field.
     */
    private static void setPwRemote(long remote) {
        setPrefLong("key_pw_remote", remote);
    }

    public static long getPwRemote() {
        return getStoredLong("key_pw_remote");
    }

    public static void setPwLocal(long local) {
        setPrefLong("key_pw_local", local);
    }

    public static long getPwLocal() {
        return getStoredLong("key_pw_local");
    }

    public static void setPlayIndex(int playIndex) {
        setPrefInt("play_index", playIndex);
    }

    public static int getPlayIndex() {
        return getStoredIntOr("play_index", 0);
    }

    public static void setPsLocal(long local) {
        setPrefLong("key_ps_local", local);
    }

    public static long getPsLocal() {
        return getStoredLong("key_ps_local");
    }

    public static void setPtLocal(long local) {
        setPrefLong("key_pt_local", local);
    }

    public static long getPtLocal() {
        return getStoredLong("key_pt_local");
    }

    /**
     * The default is 24 * 3600000 ms = 86,400,000 ms, so an unset value reads as exactly one day
     * before the call.
     */
    public static long getHTribeT() {
        return getStoredLongOr("h_tribe_t",
                (new Date()).getTime() - (24 * 3600000));
    }

    public static void setHTribeT(long time) {
        setPrefLong("h_tribe_t", time);
    }

    // ================c_thumb_d====================
    public static void setThumbed(String id, boolean thumbed) {
        // Loads the list first if needed. It appends without a duplicate check or removes one
        // matching entry, then persists the whole list on the io thread.
        if (thumbedIds == null) {
            loadThumbedIds();
        }
        if (thumbed) {
            thumbedIds.add(id);
        } else {
            thumbedIds.remove(id);
        }
        CacheProvider.getInstance()
                .put("c_thumb_d", thumbedIds)
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public static boolean isThumbed(String id) {
        if (thumbedIds == null) {
            loadThumbedIds();
        }
        // loadThumbedIds always leaves a non-null list, so contains is safe after the null check.
        return thumbedIds.contains(id);
    }

    /**
     * Same lazy pattern as getOwnMusicIds. Errors go to onThumbLoadError, which does nothing, and
     * the field then falls back to an empty list.
     */
    private static void loadThumbedIds() {
        if (thumbedIds == null) {
            CacheProvider.getInstance()
                    .getList("c_thumb_d",
                            String.class).defaultIfEmpty(new ArrayList<String>())
                    .subscribe(AppPrefs::assignThumbedIds, AppPrefs::onThumbLoadError);
            if (thumbedIds == null) {
                thumbedIds = new ArrayList<String>();
            }
        }
    }

    private static void assignThumbedIds(List<String> ids) {
        thumbedIds = ids;
    }

    static void onThumbLoadError(Throwable e) {

    }

    // ================c_thumb_d====================

    // ======h_tribe_n start=========================
    public static void saveTribeNumbers(HashMap<String, Long> arrays) {
        // Writes entries as key_value followed by a comma: {a=3, b=5} is stored as "a_3,b_5," in
        // HashMap iteration order. Keys must not contain "_" or "," for getTribeNumbers to read
        // them back.
        StringBuilder builder = new StringBuilder();
        Set<String> keys = arrays.keySet();
        for (String key : keys) {
            builder.append(key).append("_").append(arrays.get(key)).append(",");
        }
        setPrefString("h_tribe_n", builder.toString());
    }

    public static HashMap<String, Long> getTribeNumbers() {
        // An unset key gives an empty map.
        String storedStr = getStoredStringOr("h_tribe_n", null);
        if (storedStr == null) {
            return new HashMap<>();
        } else {
            HashMap<String, Long> target = new HashMap<>();
            // String.split drops trailing empty strings, so the final comma adds no entry.
            String[] texts = storedStr.split(",");
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] != null) {
                    try {
                        // Part 0 becomes the key and part 1 the number: "b_5" gives b=5. An entry
                        // without an underscore or with a value that is not a number, such as
                        // "a_null", throws and is skipped.
                        target.put(texts[i].split("_")[0],
                                Long.parseLong(texts[i].split("_")[1]));
                    } catch (Exception e) {
                    }
                }
            }
            return target;
        }
    }

    // ======h_tribe_n end=========================
    public static void clearCaches() {
        // Each list is emptied in place before the field is set to null, so the next isThumbed or
        // hasOwnMusic reloads it from the cache. myZone and recentMusics are not touched.
        if (ownMusicIds != null) {
            ownMusicIds.clear();
            ownMusicIds = null;
        }
        if (thumbedIds != null) {
            thumbedIds.clear();
            thumbedIds = null;
        }
    }
}
