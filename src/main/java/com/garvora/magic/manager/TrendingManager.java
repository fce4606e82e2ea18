/*
 * Loads trending playlists from a network service and from versioned local caches, through static
 * state and RxJava chains that run on io or new threads and deliver on the Android main thread.
 * cacheTrendingResult stores each network result: its key is added as a version to the list under
 * key_trending_local_version_array, and its playlists are saved in a file named by that key. When
 * the list grows past maxCacheSize, one version is evicted and its id is passed to
 * markVersionDeleted, under the trending_del_version preference that removeDeletedData later reads
 * and clears. Several small static helpers here are called from the Func1 and Action1 wrappers in
 * this package.
 */
package com.garvora.magic.manager;

import android.text.TextUtils;

import com.garvora.magic.models.LocalVersion;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.OtherDomainApi;
import com.garvora.magic.network.model.TrendingResult;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TrendingManager {
    //加载状态，默认是-2（默认状态）
    private static int loadState = -2;
    //最大缓存版本数
    private static int maxCacheSize = 1;
    /**
     * addVersion reads this flag to put the next version at the front and then clears it, so a
     * true value affects only the next added version.
     */
    private static boolean refreshLoadingCompleted;

    public static void setRefreshLoadingCompleted(boolean refreshLoadingCompleted) {
        TrendingManager.refreshLoadingCompleted = refreshLoadingCompleted;
    }

    private static boolean isRefreshLoadingCompleted() {
        return refreshLoadingCompleted;
    }

    private static String trendingKey;

    /**
     * Guards addVersionToCache so that two threads in this process do not interleave their read,
     * update and save of the version list.
     */
    private static final Object VERSION_CACHE_LOCK = new Object();

    /**
     * Guards markVersionDeleted so that runs against the deleted-version preference do not
     * overlap.
     */
    private static final Object DEL_VERSION_LOCK = new Object();

    /**
     * addVersion evicts the entry at index maxCacheSize whenever the list grows past this size.
     */
    public static void setMaxCacheSize(int maxCacheSize) {
        TrendingManager.maxCacheSize = maxCacheSize;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }

    public static void setLoadState(int state) {
        loadState = state;
    }

    /**
     * True until setLoadState stores any other value.
     */
    public static boolean isDefaultLoadState() {
        return loadState == -2;
    }

    static void setTrendingKey(String trendingKey) {
        TrendingManager.trendingKey = trendingKey;
    }

    public static String getTrendingKey() {
        return trendingKey;
    }

    /**
     * The request goes to the topic URL for key on a new thread, and each result passes through
     * cacheTrendingResult, so subscribers get the playlists only after the version has been
     * recorded.
     */
    private static Observable<List<Playlist>> fetchPlaylistsByUrl(String key, String localVersions) {
        return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchTrending(AppUtils.getTopicUrl(key)))
                .subscribeOn(Schedulers.newThread())//网络请求操作（新线程，切换线程）
                .map(CacheTrendingFunc.create(key));//缓存处理
    }

    /**
     * 缓存的是版本数据
     */
    static List cacheTrendingResult(String key, TrendingResult result) {
        // The network key doubles as the version id: it is added to the version list and names the
        // file that holds these playlists. addVersionToCache blocks until the version list has
        // been saved, so this returns only after that.
        AppLogger.logInfo("***********推荐数据加载****网络数据保存*getTrendPlaylistFromNet*******" + key);//缓存数据保存
        // 添加新版本的数据缓存
        addVersionToCache(key, result.playlists);
        // 返回歌单数据用来加载
        return result.playlists;
    }

    /**
     * 从缓存获取本地版本数据
     */
    static Observable<List<Playlist>> loadLocalPlaylists(String version) {
        // A missing or unreadable file gives an empty list, because getList completes with no item
        // and defaultIfEmpty then supplies the default.
        return CacheProvider.getInstance().getList(version, Playlist.class)
                .defaultIfEmpty(new ArrayList<Playlist>())//默认数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());//操作结果在主线程显示
    }

    /**
     * 加载推荐数据,返回歌单数据
     */
    public static Observable<List<Playlist>> loadTrending() {
        // cache() lets later subscribers reuse the first read of the version list instead of
        // reading the file again, and concatMap keeps the order of the inner results; the raw cast
        // lets the untyped mappers be chained.
        return ((Observable) CacheProvider.getInstance().getList("key_trending_local_version_array", LocalVersion.class)
                .cache())
                .defaultIfEmpty(new ArrayList<LocalVersion>())//默认值
                .subscribeOn(Schedulers.io())
                .concatMap(ListMapper.getInstance())
                .map(ListTransformer.getInstance());
    }

    /**
     * 加载推荐数据，并加入网络数据
     */
    public static Observable<List<Playlist>> loadMergedTrending() {
        Observable<List<Playlist>> localPlaylistsObservable = CacheProvider.getInstance().getList("temp_", Playlist.class)
                .defaultIfEmpty(new ArrayList<Playlist>())//默认数据
                .subscribeOn(Schedulers.io())//IO操作，切换线程
                .unsubscribeOn(Schedulers.io());

        Observable<List<Playlist>> remotePlaylistsObservable = RxPreferences.getPreferences().getString("key_trending_remote_version_array", "")
                .asObservable()
                .subscribeOn(Schedulers.io())
                .map(SplitRemoteVersionsFunc.getInstance())
                .concatMap(LoadVersionsFunc.getInstance())
                .map(ListTransformer.getInstance())
                .unsubscribeOn(Schedulers.io());
        // The two observables built above are cold, so nothing in them runs until something
        // subscribes to them. Errors are logged by ErrorLogAction and still reach the subscriber,
        // because doOnError only observes them.
        return RxPreferences.getPreferences().getString("key_trending_remote_version_array_last")
                .asObservable()
                .defaultIfEmpty((String) null)//默认值
                .map(NewTrendKeyFunc.getInstance())
                .flatMap(PairMapper.of(remotePlaylistsObservable, localPlaylistsObservable))
                .subscribeOn(Schedulers.io())
                .map(ListConverter.getInstance())
                .observeOn(AndroidSchedulers.mainThread())//更新界面
                .doOnError(ErrorLogAction.getInstance())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载更多
     */
    public static Observable<List<Playlist>> loadMoreTrending(String nexts) {
        // A random id from 0 to 8999 is bound into LoadFromKeysFunc and passed on as keyMore to
        // loadPlaylistsForKeys.
        final String id = String.valueOf(new Random().nextInt(9000));
        return RxPreferences.getPreferences().getString("more_temp", nexts)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .map(SplitKeysFunc.getInstance())
                .concatMap(LoadFromKeysFunc.create(id))
                .map(FlattenFunc.getInstance())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(IdentityListFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorLogAction.getInstance())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives [a, b].
     */
    static String[] splitKeys(String keys) {
        return keys.split(",");
    }

    /**
     * concatMap runs each key's observable to completion before the next starts, so results keep
     * key order. toList emits one list of the per-key results once all have completed, and an
     * error from any key ends the whole chain.
     */
    static Observable<List<Playlist>> loadPlaylistsForKeys(final String keyMore, String[] keys) {
        return Observable.from(keys)
                .map(ObjectStringMapper.getInstance())
                .concatMap(KeyedStringResolver.of(keyMore))
                .toList();
    }

    /**
     * 根据版本获取歌单列表
     */
    static Observable<List<Playlist>> fetchPlaylistsByKey(final String id, final String key) {
        // key is passed on as the history version to request, and id goes in the second argument.
        return fetchNewPlaylists(key, id);
    }

    /**
     * 请求服务器新歌单数据
     */
    private static Observable<List<Playlist>> fetchNewPlaylists(String version, String localVersions) {
        // Unlike fetchPlaylistsByUrl, this result is not cached; the playlists are only extracted
        // from the response.
        Observable<TrendingResult> resultObservable = OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchTrendHistory(version));

        return resultObservable
                .subscribeOn(Schedulers.newThread())//切换子线程
                .map(PlaylistsExtractFunc.getInstance());
    }

    /**
     * 获取歌单集合
     */
    static List extractPlaylists(TrendingResult result) {
        return result.playlists;
    }

    static List passThroughList(List list) {
        return list;
    }

    static List passThroughVersions(List list) {
        return list;
    }

    /**
     * 错误提示
     */
    static void logLoadError(Throwable throwable) {
        // Forwards to MusicDataManager.handleError, as logTrendError does.
        MusicDataManager.handleError(throwable);
    }

    static Observable toPlaylistObservable(List list) {
        return Observable.from(list)
                .map(VersionToStringMapper.getInstance())
                .map(StringConverter.getInstance());
    }

    /**
     * The file delete runs asynchronously on the io scheduler and may finish after this returns,
     * while the last-remote-versions preference is set to null right away.
     */
    static void clearTrendingCache() {
        CacheProvider.getInstance().delete("key_trending_local_version_array")//删除数据
                .subscribeOn(Schedulers.io())
                .subscribe();
        RxPreferences.getPreferences().getString("key_trending_remote_version_array_last")
                .set(null);
    }

    /**
     * 添加新版本到缓存
     */
    public static void addVersionToCache(String version, List<Playlist> playlists) {
        AppLogger.logInfo("***********推荐数据加载**addVersionToCache*添加新版本*" + version);//缓存数据
        // The lock is held until the whole chain finishes, because toBlocking waits for its last
        // item. A missing or unreadable version list starts from an empty one.
        synchronized (VERSION_CACHE_LOCK) {
            CacheProvider.getInstance().getList("key_trending_local_version_array", LocalVersion.class)
                    .defaultIfEmpty(new ArrayList<LocalVersion>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.newThread())
                    .map(KeyedListMapper.of(version, playlists))
                    .flatMap(SaveVersionListFunc.getInstance())
                    .toBlocking().lastOrDefault(null);
        }
    }

    /**
     * Adds version to versions, evicts one entry if the list is now longer than maxCacheSize,
     * starts saving playlists under version, and returns the updated list.
     */
    static List addVersion(String version, List playlists, List versions) {
        // A null list is replaced with an empty one before the add.
        if (versions == null) versions = new ArrayList();
        AppLogger.logInfo("***********推荐数据加载**addVersionToCache*添加前*" + versions.size() + "**isRefreshLoadingCompleted**" + (isRefreshLoadingCompleted()));//缓存数据

        if (isRefreshLoadingCompleted()) {
            //加载刷新：（添加数据,添加到最前面）
            versions.add(0, new LocalVersion(version));
            setRefreshLoadingCompleted(false);
        } else {
            //添加新版本（刷新添加到最前面，加载添加到最后）
            versions.add(new LocalVersion(version));
        }
        // At most one entry is removed per call, so a list already longer than maxCacheSize + 1
        // shrinks by only one each time. Example with maxCacheSize 1: [A] plus B appended gives
        // [A, B], and B at index 1 is evicted; after a refresh, [B, A] evicts A.
        if (versions.size() > maxCacheSize) {
            //当前缓存记录大于设定缓存记录最大值，删除旧版本数据
            LocalVersion v = (LocalVersion) versions.get(maxCacheSize);
            // LocalVersion's toString is the same string loadPlaylistsForVersion uses as the cache
            // key.
            markVersionDeleted(v.toString());
            versions.remove(maxCacheSize);//删除下标
        }
        // The playlists are written under the version key even when that version was just evicted;
        // the write is not waited for and may finish after the list is returned.
        CacheProvider.getInstance().putList(version,playlists)//缓存数据
                .subscribeOn(Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.newThread())
                .subscribe();
        return versions;
    }

    /**
     * Replaces the whole stored version list with list.
     */
    static Observable saveVersionList(List list) {
        return CacheProvider.getInstance().putList("key_trending_local_version_array", list);
    }

    public static void startRefreshLoading() {
        AppPrefs.getTrendingLocalVersions(true)
                .subscribe(StringAction.getInstance());
    }

    /**
     * 清除旧版本数据显示
     * 清除旧版本数据缓存
     */
    public static void cleanupTrendingData() {
        // Both calls start asynchronous chains and return at once; cleanLocalVersions does not
        // wait for removeDeletedData to finish.
        TrendingManager.removeDeletedData();
        TrendingManager.cleanLocalVersions();
    }


    /**
     * 当前已删除的数据
     */
    public static void removeDeletedData() {
        AppLogger.logInfo("***********推荐数据加载**removeDelTrendData**清除旧数据开始");
        // 功能：加载歌单中，清除旧版歌单缓存操作，去除当前被删除的数据集合
        RxPreferences.getPreferences().getString("trending_del_version")
                .asObservable()
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .filter(StringProcessor.getInstance())
                .map(StringMapper.getInstance())
                .flatMap(StringArrayMapper.getInstance())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean deleted) {
                        RxPreferences.getPreferences().getString("trending_del_version")
                                .set(null);
                        AppLogger.logInfo("***********推荐数据加载**removeDelTrendData**清除旧数据完成");
                    }
                });
    }

    private static void cleanLocalVersions() {
        // A missing or unreadable version list is treated as empty here too.
        CacheProvider.getInstance().getList("key_trending_local_version_array", LocalVersion.class)
                .defaultIfEmpty(new ArrayList<LocalVersion>())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.newThread())
                .filter(ListFilter.getInstance())
                .flatMap(VersionsToPlaylistsFunc.getInstance())
                .doOnCompleted(ResetAction.getInstance())
                .subscribe();
    }

    static void logTrendError(Throwable throwable) {
        MusicDataManager.handleError(throwable);
    }

    /**
     * 列表不为null时返回true
     */
    static Boolean isListPresent(List list) {
        return list != null;
    }

    /**
     * concatMap keeps the version order, and toList emits a single list once every version's
     * observable has completed.
     */
    static Observable unwrapLists(List list) {
        return Observable.from(list)
                .concatMap(LocalVersionMapper.getInstance())
                .toList();
    }

    static Observable loadPlaylistsForVersion(LocalVersion localVersion) {
        // Uses the version's toString as the cache key, the same string addVersion passes to
        // markVersionDeleted.
        return loadLocalPlaylists(localVersion.toString());
    }

    /**
     * Concatenates the inner lists in order into a new list; null or empty input gives an empty
     * list. Example: [[a], [b, c]] gives [a, b, c].
     */
    static List flattenLists(List list) {
        List allPlaylists = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                allPlaylists.addAll((List) list.get(i));
            }
        }
        return allPlaylists;
    }

    /**
     * Same concatenation as flattenLists; FlattenFunc calls this one for loadMoreTrending.
     */
    static List flattenPlaylistLists(List list) {
        List allPlaylists = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                allPlaylists.addAll((List) list.get(i));
            }
        }
        return allPlaylists;
    }

    static String[] splitRemoteVersions(String versions) {
        return versions.split(",");
    }

    static Observable loadVersionsFromArray(String[] versions) {
        return Observable.from(versions)
                .map(StringStringifier.getInstance())
                .concatMap(TextTransformer.getInstance())
                .toList();
    }

    static Observable fetchTrendingByKey(String key) {
        return fetchPlaylistsByUrl(key, "");
    }

    /**
     * Concatenates like flattenLists, and only for non-empty input also copies the current remote
     * versions from AppPrefs into its last-version setting.
     */
    static List flattenAndClearCache(List list) {
        List allPlaylists = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                allPlaylists.addAll((List) list.get(i));
            }
            AppPrefs.setTrendingRemoteVersionLast(AppPrefs.getTrendingRemoteVersions());
        }
        return allPlaylists;
    }

    /**
     * Returns false whenever no remote versions are stored; otherwise true when key is null or
     * differs from them. Example: with remote "v1,v2", a null key gives true and "v1,v2" gives
     * false.
     */
    static Boolean isNewTrendKey(String key) {
        String trendingVersions = AppPrefs.getTrendingRemoteVersions();
        if (TextUtils.isEmpty(trendingVersions)) return false;
        boolean isKeyNew = key == null || !key.equals(trendingVersions);
        return isKeyNew;
    }

    /**
     * Picks one of the two observables without subscribing to either.
     */
    static Observable selectObservable(Observable refreshObservable, Observable cachedObservable, Boolean refresh) {
        return refresh.booleanValue() ? refreshObservable : cachedObservable;
    }

    static String[] splitVersionKeys(String deletedIds) {
        return deletedIds.split(",");
    }

    static Observable cleanupTrendingData(String[] deletedVersionIds) {
        return Observable.from(deletedVersionIds)
                .map(StringValueMapper.getInstance())
                .map(StringResolver.getInstance());
    }

    static Boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Starts the delete on the io scheduler and returns true at once, whatever the outcome of the
     * delete.
     */
    static Boolean deleteCachedVersion(String version) {
        CacheProvider.getInstance().delete(version)//删除数据
                .subscribeOn(Schedulers.io())
                .subscribe();

        return true;
    }

    /**
     * Same as deleteCachedVersion: it starts the delete and returns true at once.
     */
    static Boolean deleteVersionData(String version) {
        CacheProvider.getInstance().delete(version)//删除数据
                .subscribeOn(Schedulers.io())
                .subscribe();

        return true;
    }

    static void markVersionDeleted(String versionId) {
        synchronized (DEL_VERSION_LOCK) {
            // Holding the lock until toBlocking sees the chain finish keeps each run of this chain
            // from overlapping with another call in this process.
            RxPreferences.getPreferences().getString("trending_del_version", (String) null)
                    .asObservable()
                    .first()
                    .subscribeOn(Schedulers.io())
                    .map(KeyedStringMapper.of(versionId))//功能：凑字符串
                    .toBlocking().lastOrDefault(null);//触发操作
        }
    }

    /**
     * 记录已删除的版本
     */
    static Boolean recordDeletedVersion(String versionId, String previouslyDeleted) {
        // Appends versionId to the comma-joined preference and always returns true. Example: an
        // empty previous value with "v3" stores "v3"; "v1" with "v3" stores "v1,v3".
        if (TextUtils.isEmpty(previouslyDeleted)) {
            RxPreferences.getPreferences().getString("trending_del_version")
                    .set(versionId);
        } else {
            RxPreferences.getPreferences().getString("trending_del_version")
                    .set(previouslyDeleted + "," + versionId);
        }

        return true;
    }
}
