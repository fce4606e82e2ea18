/*
 * Reads and writes the cached data behind the home screen, mostly through CacheProvider under
 * fixed string keys, and fetches the recommended playlists, header playlists and tribe posts from
 * ApiService or OtherDomainApi. Each cache reader returns an Observable that falls back to an
 * empty list or a new model object, subscribes on the io scheduler and delivers on the Android
 * main thread; each plain saver starts the write on io without waiting for it. The header and
 * tribe loaders compare a local timestamp preference with a remote one to choose between a network
 * fetch that refreshes the cache and a cached read. Most of the small Func1 and Action1 classes in
 * this package only forward to the package-private static helpers here.
 */
package com.garvora.magic.manager;

import android.text.TextUtils;

import com.garvora.hy_comm_libs.util.TimeUtils;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.models.HomePlaylist;
import com.garvora.magic.models.HomeSingers;
import com.garvora.magic.models.HomeTribe;
import com.garvora.magic.models.Labels;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistScene;
import com.garvora.magic.models.PlaylistTypeInfo;
import com.garvora.magic.models.RankWeekResult;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.OtherDomainApi;
import com.garvora.magic.network.model.TrendingResult;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页数据仓库 —— 主页各模块数据的拉取与缓存读写。
 */
public class HomeRepository {

    // ═══════════════════════════════════════════════
    //  一、推荐歌单（按用户缓存）
    // ═══════════════════════════════════════════════

    /**
     * 加载主页推荐歌单并按用户缓存。
     * 已登录时先拉取标签再用标签拉取个性化歌单，未登录时拉取公共歌单。
     */
    public static Observable<List<HomePlaylist>> loadHomeFeed(String scene) {
        // The user id is read once and captured, so the request, the cache key and the refresh
        // record all refer to the same user even if the login state changes while the request is
        // running.
        String userId = currentUserId();
        // The map step saves on the thread that emits the response, before observeOn hands the
        // list to the main thread, so only the already-saved list reaches the UI.
        return fetchPlaylists(scene, userId)
                .subscribeOn(Schedulers.newThread())
                .map(SaveHomePlaylistsFunc.create(userId, scene))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<List<HomePlaylist>> fetchPlaylists(String scene, String userId) {
        // A null or empty id means no logged-in user, so the guest endpoint is used and no labels
        // are fetched.
        if (TextUtils.isEmpty(userId)) {
            return ApiService.toObservable(ApiService.getApi().fetchGuessPlaylists(scene));
        }
        // For a logged-in user the labels are loaded first and each emitted Labels value triggers
        // one personalized request through PlaylistsByLabelsFunc; flatMap merges the lists those
        // requests emit.
        return MusicDataManager.getLabels()
                .flatMap(PlaylistsByLabelsFunc.create(scene, userId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Personalized request for one Labels value; scene and userId are the values captured when
     * loadHomeFeed was called.
     */
    static Observable<List<HomePlaylist>> fetchPlaylistsByLabels(String scene, String userId, Labels labels) {
        return ApiService.toObservable(ApiService.getApi().fetchGuessPlaylistsForUser(scene, userId, labels));
    }

    /**
     * Returns the same list instance unchanged so it can sit in a map step; the save is only a
     * side effect, and a null or empty list is passed on as is.
     */
    static List<HomePlaylist> saveAndReturnPlaylists(String userId, String scene, List<HomePlaylist> playlists) {
        savePlaylists(userId, playlists, scene);
        return playlists;
    }

    private static void savePlaylists(String userId, List<HomePlaylist> playlists, String scene) {
        // A null or empty list skips both the cache write and the refresh record, so the previous
        // cache and the stored last refresh value stay as they were.
        if (playlists == null || playlists.size() == 0) return;
        // The key must match the one built in getCachedHomePlaylists: userId "42" gives
        // "key_rd_body_data_42", while null or "" gives the shared "key_rd_body_data".
        String key = TextUtils.isEmpty(userId) ? "key_rd_body_data"
                : "key_rd_body_data_" + userId;
        // The write is started here and not awaited, so the refresh record below can be saved
        // before the cache write finishes.
        CacheProvider.getInstance().put(key, playlists)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe();
        // Records the scene for this user; getRdTimeSlots reads AppPrefs.getRdLastRefresh for the
        // same user and compares it with the current slot label.
        AppPrefs.setRdLastRefresh(userId, scene);
    }

    private static String currentUserId() {
        // getUser is called twice; a missing user yields null, which the key builders treat the
        // same as an empty id.
        return UserManager.getInstance().getUser() == null ? null
                : UserManager.getInstance().getUser().id;
    }

    /**
     * 从缓存读取当前用户的推荐歌单。
     */
    public static Observable<List<HomePlaylist>> getCachedHomePlaylists() {
        String userId = currentUserId();
        // The raw Observable cast lets defaultIfEmpty supply a plain ArrayList, so a cache read
        // that completes without emitting still delivers one empty list instead of nothing.
        return ((Observable) CacheProvider.getInstance()
                .getList(TextUtils.isEmpty(userId) ? "key_rd_body_data" : "key_rd_body_data_" + userId,
                        HomePlaylist.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ═══════════════════════════════════════════════
    //  二、推荐 Header 歌单（头图区域）
    // ═══════════════════════════════════════════════

    /**
     * 获取主页头部推荐歌单数据。
     * 数据来源决策：本地时间戳与已记录的时间戳对比 → 过期则拉取远程并缓存，否则读取临时缓存。
     */
    public static Observable<List<Playlist>> loadHeaderPlaylists() {
        // Value used when the header is not stale: the list cached under "key_empty_temp", or an
        // empty list if that read emits nothing; the freshly fetched header list itself is read
        // back by getHeaderPlaylists.
        Observable fromLocal = ((Observable) CacheProvider.getInstance()
                .getList("key_empty_temp", Playlist.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

        // Remote branch: the remote timestamp preference, with the given default, becomes a
        // string, is passed to fetchRemotePlaylist via FetchTribeFunc, and each response is cached
        // by SaveTrendingFunc, whose put Observable becomes this branch's output.
        Observable fromRemote = RxPreferences.getPreferences()
                .getLong("key_rd_header_r", Long.valueOf(201706230600L))
                .asObservable()
                .subscribeOn(Schedulers.io())
                .map(RemoteTimeToStringFunc.getInstance())
                .flatMap(FetchTribeFunc.getInstance())
                .flatMap((rx.functions.Func1) SaveTrendingFunc.getInstance())
                .unsubscribeOn(Schedulers.io());

        // The local timestamp goes through isStaleTimestamp, and HomeSourceSelector returns
        // fromRemote when it is true and fromLocal otherwise; flatMap subscribes only to the
        // chosen branch, and the doOnError hook prints the error while still letting it reach the
        // subscriber.
        return RxPreferences.getPreferences()
                .getLong("key_rd_header_l")
                .asObservable()
                .map(LocalExpiredFunc.getInstance())
                .flatMap((rx.functions.Func1) HomeSourceSelector.create(fromRemote, fromLocal))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(PrintErrorAction.getInstance());
    }

    /**
     * In loadHeaderPlaylists the scene argument is the remote timestamp as text, which
     * AppUtils.getTopicUrl turns into the request URL.
     */
    static Observable fetchRemotePlaylist(String scene) {
        return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchTrending(AppUtils.getTopicUrl(scene)));
    }

    static Observable cacheTrendingResult(TrendingResult result) {
        // The local header timestamp is set to the remote one as soon as this runs, before the
        // returned put is subscribed, so the next isStaleTimestamp check sees the header as fresh
        // whether or not the write succeeds.
        AppPrefs.setRdHeaderLocal(AppPrefs.getRdHeaderRemote());
        return CacheProvider.getInstance().put("key_rd_header_data", result.playlists);
    }

    /**
     * Examples with remote 5: local 0 or 3 gives true, local 5 gives false; remote 0 or -1 gives
     * false for any local value.
     */
    static Boolean isStaleTimestamp(Long localTs) {
        // The catch also turns a null localTs, which throws while unboxing, or a failing AppPrefs
        // read into false, so the cached branch is chosen.
        try {
            long remoteTs = AppPrefs.getRdHeaderRemote();
            return remoteTs != -1L && remoteTs != 0
                    && (localTs == 0 || localTs != remoteTs);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * useRemote is unboxed; both callers pass results of isStaleTimestamp or isTribeStale, which
     * never return null.
     */
    static Observable selectSource(Observable remote, Observable local, Boolean useRemote) {
        return useRemote ? remote : local;
    }

    /**
     * 从缓存读取头部歌单列表。
     */
    public static Observable<List<Playlist>> getHeaderPlaylists() {
        // Reads the list that cacheTrendingResult stores under "key_rd_header_data"; an empty
        // cache gives one empty list.
        return ((Observable) CacheProvider.getInstance()
                .getList("key_rd_header_data", Playlist.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 读取当前推荐更新时间段；与上次刷新记录相同时返回 null。
     */
    public static String getRdTimeSlots() {
        try {
            // The default string applies when the preference is absent; the isEmpty check below
            // also covers a stored empty value.
            String timeStr = RxPreferences.getPreferences().getString("key_rd_t_data", "06,13,20").get();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "06,13,20";
            }

            String result = TimeUtils.getTimeSlotLabel(timeStr);
            String lastList = AppPrefs.getRdLastRefresh(currentUserId());
            // Returns null when no label is produced or when the label equals the value stored for
            // this user at the last refresh: a stored "13" and a current label "13" give null,
            // while any other label is returned as is.
            if (null == result || (null != lastList && lastList.equals(result))) {
                return null;
            }

            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // ═══════════════════════════════════════════════
    //  三、精选 / 安利内容
    // ═══════════════════════════════════════════════

    public static void saveHomePickFeeds(List<CyHomeRdFeed> feeds) {
        // Fire-and-forget write on the io scheduler; the caller is not told when it finishes. The
        // other save methods below follow the same pattern.
        CacheProvider.getInstance().put("h_pick_d", feeds)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<List<CyHomeRdFeed>> getHomePickFeeds() {
        // Each list reader casts to raw Observable so defaultIfEmpty can supply an ArrayList; an
        // empty cache delivers one empty list on the main thread.
        return ((Observable) CacheProvider.getInstance().getList("h_pick_d", CyHomeRdFeed.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveAnliFeed(CyHomeRdFeed feed) {
        CacheProvider.getInstance().put("h_anli_d", feed)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<CyHomeRdFeed> getAnliFeed() {
        // Single-object readers fall back to a newly constructed model, so subscribers always get
        // an object rather than no emission.
        return CacheProvider.getInstance().get("h_anli_d", CyHomeRdFeed.class)
                .defaultIfEmpty(new CyHomeRdFeed())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ═══════════════════════════════════════════════
    //  四、歌单列表缓存
    // ═══════════════════════════════════════════════

    public static void savePwPlaylists(List<Playlist> playlists) {
        CacheProvider.getInstance().put("h_pw_d", playlists)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<List<Playlist>> getPwPlaylists() {
        return ((Observable) CacheProvider.getInstance().getList("h_pw_d", Playlist.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ═══════════════════════════════════════════════
    //  五、歌手
    // ═══════════════════════════════════════════════

    public static Observable<HomeSingers> getSingers() {
        return CacheProvider.getInstance().get("h_singer_d", HomeSingers.class)
                .defaultIfEmpty(new HomeSingers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveSingers(HomeSingers singers) {
        CacheProvider.getInstance().put("h_singer_d", singers)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    // ═══════════════════════════════════════════════
    //  六、周榜
    // ═══════════════════════════════════════════════

    public static void saveWeekRank(RankWeekResult weekRank) {
        CacheProvider.getInstance().put("h_mw_d", weekRank)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<RankWeekResult> getWeekRank() {
        return CacheProvider.getInstance().get("h_mw_d", RankWeekResult.class)
                .defaultIfEmpty(new RankWeekResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ═══════════════════════════════════════════════
    //  七、歌单场景 & 类型
    // ═══════════════════════════════════════════════

    public static void savePlaylistScenes(List<PlaylistScene> playlistScenes) {
        CacheProvider.getInstance().put("h_ps_d", playlistScenes)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<List<PlaylistScene>> getPlaylistScenes() {
        return ((Observable) CacheProvider.getInstance().getList("h_ps_d", PlaylistScene.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void savePlaylistTypes(List<PlaylistTypeInfo> playlistTypes) {
        CacheProvider.getInstance().put("h_pt_d", playlistTypes)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<List<PlaylistTypeInfo>> getPlaylistTypes() {
        return ((Observable) CacheProvider.getInstance().getList("h_pt_d", PlaylistTypeInfo.class))
                .defaultIfEmpty(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // ═══════════════════════════════════════════════
    //  八、推荐 Tribe 帖子
    // ═══════════════════════════════════════════════

    /**
     * 读取推荐 Tribe 帖子列表（仅读缓存）。
     */
    public static Observable<List<CyTribeInfoBase>> getHomeTribes() {
        // A missing entry becomes a new HomeTribe, and TribeListExtractor then returns its tribes
        // field; the raw Func1 cast lets the HomeTribe stream be typed as a list of
        // CyTribeInfoBase.
        return CacheProvider.getInstance().get("h_tribe_d", HomeTribe.class)
                .defaultIfEmpty(new HomeTribe())
                .map((rx.functions.Func1) TribeListExtractor.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static List getTribesOrEmpty(HomeTribe item) {
        // A null item becomes an empty list; otherwise the item's own tribes field is returned
        // without copying.
        return item == null ? new ArrayList<>() : item.tribes;
    }

    /**
     * 拉取推荐 Tribe 帖子列表：本地时间戳过期时拉取远程并缓存，否则读取临时缓存。
     */
    public static Observable<List<CyTribeInfoBase>> getHomeTribesSynced() {
        // Value used when the tribe data is not stale: the HomeTribe under "key_empty_temp", or a
        // new HomeTribe if that read emits nothing.
        Observable fromLocal = CacheProvider.getInstance()
                .get("key_empty_temp", HomeTribe.class)
                .defaultIfEmpty(new HomeTribe())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());

        // Remote branch: the remote tribe timestamp preference, with its default, becomes a
        // string, fetchTribeNetwork requests the posts, and SaveTribeFunc caches them, its put
        // Observable becoming this branch's output.
        Observable fromRemote = RxPreferences.getPreferences()
                .getLong("key_h_tribe_remote", Long.valueOf(201706290000L))
                .asObservable()
                .subscribeOn(Schedulers.io())
                .map(LongToStringFunc.getInstance())
                .flatMap(ResolveTribeFunc.getInstance())
                .flatMap((rx.functions.Func1) SaveTribeFunc.getInstance())
                .unsubscribeOn(Schedulers.io());

        // Same stale-or-cached decision as loadHeaderPlaylists, using isTribeStale and
        // TribeSourceSelector; whatever the chosen branch emits is passed to extractTribes, and
        // the doOnError action does nothing, so errors still reach the subscriber.
        return RxPreferences.getPreferences()
                .getLong("key_h_tribe_local")
                .asObservable()
                .map(TribeExpiredFunc.getInstance())
                .flatMap((rx.functions.Func1) TribeSourceSelector.create(fromRemote, fromLocal))
                .subscribeOn(Schedulers.newThread())
                .map(HomeTribesExtractor.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(IgnoreErrorAction.getInstance());
    }

    static Observable fetchTribeNetwork(String scene) {
        // The scene argument is the remote tribe timestamp text; AppUtils.getRankTopicUrl builds
        // the URL from it.
        return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchHomeTribe(AppUtils.getRankTopicUrl(scene)));
    }

    static Observable saveTribe(HomeTribe item) {
        // Marks the local tribe timestamp as current before the returned put runs, so later
        // isTribeStale calls return false even if the write fails.
        AppPrefs.setHTribeLocal(AppPrefs.getHTribeRemote());
        return CacheProvider.getInstance().put("h_tribe_d", item);
    }

    /**
     * Same rule as isStaleTimestamp but without a try: a null localTs or a failing AppPrefs read
     * throws here, and map turns that into an error on the getHomeTribesSynced stream.
     */
    static Boolean isTribeStale(Long localTs) {
        long remoteTs = AppPrefs.getHTribeRemote();
        return remoteTs != -1L && remoteTs != 0
                && (localTs == 0 || localTs != remoteTs);
    }

    static Observable selectTribeSource(Observable remote, Observable local, Boolean useRemote) {
        return useRemote ? remote : local;
    }

    static List extractTribes(HomeTribe item) {
        // Null becomes an empty list; otherwise the mapped value is the item's own tribes field.
        return item == null ? new ArrayList<>() : item.tribes;
    }

    // 加载失败时静默忽略
    static void ignoreError(Throwable e) {
    }

}
