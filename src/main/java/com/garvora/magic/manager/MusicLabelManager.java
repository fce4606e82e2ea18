/*
 * Gives older screens one place to reach search history, recently played songs, label scores,
 * recommended songs, labels and home slides. Most methods return the Observable from
 * MusicDataManager unchanged, leaving subscribing, threads and errors to the caller. Only
 * deleteSearchHistory and LabelRecord.submit subscribe themselves: they fire and forget, so the
 * caller gets no result, and any error goes to MusicDataManager.handleError. deleteSearchHistory
 * works on the cache through CacheProvider rather than through MusicDataManager.
 */
package com.garvora.magic.manager;

import com.garvora.magic.models.HomeSlideInfo;
import com.garvora.magic.models.Labels;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Labels, recent plays, search history and slides under the names the older screens use; the work
 * is done by {@link MusicDataManager}.
 */
public class MusicLabelManager {

    /**
     * Eagerly created; loadSearchHistory is the only member that needs an instance, and all the
     * others are static.
     */
    private static final MusicLabelManager instance = new MusicLabelManager();

    private MusicLabelManager() {
    }

    public static MusicLabelManager getInstance() {
        return instance;
    }

    public Subscription loadSearchHistory(Action1<List<SearchHistory>> onLoaded, Action1<Throwable> onError) {
        // Subscribes at once; the returned Subscription is what the caller must unsubscribe from
        // when its screen goes away, or the actions may still run afterwards.
        return MusicDataManager.getSearchHistory().subscribe(onLoaded, onError);
    }

    public static void deleteSearchHistory(SearchHistory history) {
        // Removes the entry from the list cached under key_search_history, doing the work on the
        // io scheduler; the success action ignores the removed item, so the caller never learns
        // when the removal finished.
        CacheProvider.getInstance().removeFromList("key_search_history", history, SearchHistory.class)
                .subscribeOn(Schedulers.io()).subscribe(new Action1<SearchHistory>() {
                    @Override
                    public void call(SearchHistory removed) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MusicDataManager.handleError(throwable);
                    }
                });
    }

    public static Observable<Playlist> getRecentPlaylist() {
        return MusicDataManager.getRecentPlaylist();
    }

    public static Observable<List<Music>> addToRecent(Music music) {
        return MusicDataManager.recordPlay(music);
    }

    public static Observable recordLabels(ArrayList<String> labels, int score) {
        return MusicDataManager.addLabelsFromList(labels, score);
    }

    /** Scores the labels (of a song) once submit() is called. */
    public static LabelRecord build(ArrayList<String> labels, int score) {
        // The list is kept as given, not copied, so any change made to it before submit() is what
        // gets recorded.
        return new LabelRecord(labels, score);
    }

    /** Songs picked for the user's labels (count songs; any user when userId is null). */
    public static Observable<ArrayList<Music>> fetchRandomMusic(int count, String userId) {
        return MusicDataManager.getRecommendMusics(count, userId);
    }

    public static Observable<Labels> fetchLabels() {
        return MusicDataManager.getLabels();
    }

    public static Observable<List<HomeSlideInfo>> loadTrendingSlides() {
        return MusicDataManager.getSlideList();
    }

    public static final class LabelRecord {
        private final ArrayList<String> labels;
        private final int score;

        LabelRecord(ArrayList<String> labels, int score) {
            this.labels = labels;
            this.score = score;
        }

        public void submit() {
            // No scheduler is set here, so recordLabels runs wherever its Observable runs,
            // possibly on the calling thread; errors stop at handleError and never reach the
            // caller.
            recordLabels(labels, score).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    MusicDataManager.handleError(throwable);
                }
            });
        }
    }
}
