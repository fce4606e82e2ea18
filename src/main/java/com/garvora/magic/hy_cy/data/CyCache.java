/*
 * Keeps the home feed, caller-named feed lists, the tribe list and one saved article in
 * CacheProvider under fixed keys, except feed lists, whose key is the container argument. Loads
 * return Observables that read on the io scheduler and deliver on the Android main thread. Saves
 * subscribe on io themselves and return nothing, so callers cannot tell when a write finishes.
 */
package com.garvora.magic.hy_cy.data;

import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.hy_cy.models.CyHomeRdResult;
import com.garvora.magic.hy_cy.models.CySaveArticleInfo;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.manager.CacheProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CyCache {

    public static Observable<CyHomeRdResult> loadHomeFeed() {
        // If the cache observable completes without an item, defaultIfEmpty emits a fresh
        // CyHomeRdResult, so subscribers still receive exactly one value.
        return CacheProvider.getInstance()
                .get("r_feed_data", CyHomeRdResult.class)
                .defaultIfEmpty(new CyHomeRdResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveHomeFeed(CyHomeRdResult result) {
        // A null result is ignored and the stored feed stays as it was, whereas saveFeedList
        // deletes its entry on null.
        if (result != null) {
            CacheProvider.getInstance()
                    .put("r_feed_data", result)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    public static Observable<List<CyHomeRdFeed>> loadFeedList(String container) {
        return CacheProvider.getInstance()
                .getList(container, CyHomeRdFeed.class)
                .defaultIfEmpty(new ArrayList<CyHomeRdFeed>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveFeedList(List<CyHomeRdFeed> feeds, String container) {
        // The catch sees only exceptions thrown while the chain is built on the calling thread;
        // errors raised later on the io thread do not reach it.
        try {
            // Null means delete: the container's entry is removed rather than overwritten, and
            // loadFeedList then falls back to its empty list if the read completes empty.
            if (feeds == null) {
                CacheProvider.getInstance().delete(container)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                CacheProvider.getInstance()
                        .put(container, feeds)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }

        } catch (Exception e) {
        }
    }

    public static Observable<List<CyTribeListResult>> loadTribeList() {
        return CacheProvider.getInstance()
                .getList("tribe_data", CyTribeListResult.class)
                .defaultIfEmpty(new ArrayList<CyTribeListResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveTribeList(List<CyTribeListResult> tribeList) {
        if (tribeList.size() == 0) { //当版块列表为空时，清除缓存
            clearTribeList();
        } else {
            CacheProvider.getInstance()
                    .put("tribe_data", tribeList)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    public static void clearTribeList() {
        CacheProvider.getInstance().delete("tribe_data")
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<CySaveArticleInfo> loadSavedArticle() {
        // Unlike the other loads this has no defaultIfEmpty, so an empty read completes without
        // emitting anything.
        return CacheProvider.getInstance()
                .get("c_fs_data", CySaveArticleInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static void saveArticle(CySaveArticleInfo article) {
        // Null clears the saved article, the same null-means-delete rule that saveFeedList
        // follows.
        if (article == null) {
            CacheProvider.getInstance()
                    .delete("c_fs_data")
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } else {
            CacheProvider.getInstance()
                    .put("c_fs_data", article)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

}
