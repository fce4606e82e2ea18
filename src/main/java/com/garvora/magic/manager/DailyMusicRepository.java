/*
 * Keeps the daily song list, its version and personal daily data in CacheProvider and app
 * preferences, and builds Rx chains that read them back. saveDailyVersion caches the version
 * object and stores its dy under "key_daily_music_remote". saveDailyMusics and removeHiddenMusics
 * copy AppPrefs' remote version into its local one before caching the list. The two list loaders
 * start from "key_daily_music_local" and hand a remote-request chain and a cached chain to a pair
 * mapper. isRemoteNewer compares a version with the stored remote one, and pickSource returns the
 * remote or the local observable on that flag. Each public load method delivers on the Android
 * main thread.
 */
package com.garvora.magic.manager;

import android.text.TextUtils;

import com.garvora.magic.models.DailyMusics;
import com.garvora.magic.models.DailyPersonalMusics;
import com.garvora.magic.models.DailyVersion;
import com.garvora.magic.models.Music;
import com.garvora.magic.network.OtherDomainApi;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Day list data manager
 * 
 */
public class DailyMusicRepository {

	/**
	 * Does nothing for a null version or an empty dy; otherwise the object is cached first and
	 * then dy is stored as the remote version.
	 */
	public static void saveDailyVersion(final DailyVersion musics) {
		if (musics != null && !TextUtils.isEmpty(musics.dy)) {

			final Observable db = CacheProvider.getInstance()
					.put("key_daily_music_info", musics);
			// The put is subscribed with no callbacks on an io thread, so this method returns
			// without waiting for the write.
			db.subscribeOn(Schedulers.io()).subscribe();
			// dy must parse as a long, e.g. "1234" stores 1234; a non-numeric dy throws, the
			// exception is swallowed and the pref keeps its old value while the cache write still
			// goes ahead.
			try {
				AppPrefs.setPrefLong("key_daily_music_remote",
						Long.parseLong(musics.dy));
			} catch (Exception ignore) {
			}
		}
	}

	public static Observable<DailyVersion> loadDailyVersion() {
		final Observable db = CacheProvider.getInstance()
				.get("key_daily_music_info", DailyVersion.class);
		// An empty cache read becomes a new DailyVersion, so subscribers get one item rather than
		// a completion with none.
		return db.defaultIfEmpty(new DailyVersion())
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

	}

	/**
	 * Get daily song data
	 * 
	 * @return DailyMusics
	 */
	public static Observable<DailyMusics> loadDailyMusics() {
		final Observable db = CacheProvider.getInstance()
				.get("key_daily_music_data", DailyMusics.class);
		// Same as loadDailyVersion: a cache miss emits a fresh DailyMusics instead of nothing.
		return db.defaultIfEmpty(new DailyMusics())
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

    /**
     * The chain starts from the local version pref and gets a remote chain driven by the stored
     * remote version, which starts from the fixed default given below when that pref is unset.
     * PairFlagMapper receives both the remote and the local chain, and DailyMusicsFilter then maps
     * what comes out.
     */
    public static Observable<DailyMusics> loadDailyMusicsWithRemote() {

        // Local fallback read from the temporary cache key
        final Observable db = CacheProvider.getInstance()
                .get("key_empty_temp", DailyMusics.class);
        // unsubscribeOn(io) moves the teardown of the cache read onto an io thread instead of the
        // thread that unsubscribes.
        final Observable<DailyMusics> local = db.defaultIfEmpty(new DailyMusics())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());


        // Get remote data
        Observable<DailyMusics> remote = RxPreferences.getPreferences().getLong("key_daily_music_remote",201706290600L).asObservable().subscribeOn(Schedulers.io())
                .map(LongStringifier.getInstance())
                .flatMap(StringKeyMapper.getInstance())
                .flatMap(DailyMusicsTransformer.getInstance())
                .unsubscribeOn(Schedulers.io());
        // subscribeOn(newThread) moves the read of the local version pref off the caller's thread,
        // while the inner chains switch to io through their own subscribeOn; doOnError only runs
        // ErrorSink as a side effect and the error still reaches the subscriber.
        return RxPreferences.getPreferences().getLong("key_daily_music_local").asObservable()
                .map(LongProcessor.getInstance())
                .flatMap(PairFlagMapper.of(remote,local))
                .subscribeOn(Schedulers.newThread())
                .map(DailyMusicsFilter.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(ErrorSink.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the API call for the detail URL built from url into an Observable through
     * OtherDomainApi.toObservable; requestDailyMusics forwards here.
     */
    private static Observable fetchRemoteSongs(String url) {
        return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchDailyMusics(AppUtils.getDetailUrl(url)));
    }

    /**
     * Same shape as loadDailyMusicsWithRemote, but the local side is the cached list under
     * "key_daily_music_data" passed through DailyMusicsHandler. The remote side goes through
     * FetchDailyMusicsLocalFunc and DailyMusicsMapper, and the pair goes to PairBooleanMapper
     * before DailyMusicsProcessor maps the outcome.
     */
    public static Observable<DailyMusics> loadMusicsWithLocal() {
        // Gets the local cache of historical data
        final Observable db = CacheProvider.getInstance()
                .get("key_daily_music_data", DailyMusics.class);
        final Observable<DailyMusics> local = db.defaultIfEmpty(new DailyMusics())
                .subscribeOn(Schedulers.io())
                .map(DailyMusicsHandler.getInstance())
                .unsubscribeOn(Schedulers.io());
        // Gets the remote history data
        Observable<DailyMusics> remote = RxPreferences.getPreferences().getLong("key_daily_music_remote",201706290600L).asObservable().subscribeOn(Schedulers.io())
                .map(LongStringifier.getInstance())
                .flatMap(FetchDailyMusicsLocalFunc.getInstance())
                .flatMap(DailyMusicsMapper.getInstance())
                .unsubscribeOn(Schedulers.io());
        // ErrorHandler sees errors only as a side effect; they still propagate to the subscriber.
        return RxPreferences.getPreferences().getLong("key_daily_music_local").asObservable()
                .map(LongMapper.getInstance())
                .flatMap(PairBooleanMapper.of(remote,local))
                .subscribeOn(Schedulers.newThread())
                .map(DailyMusicsProcessor.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(ErrorHandler.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

	/**
	 * Remove the hidden songs and save the daily data to the cache
	 */
	static Observable removeHiddenMusics(final DailyMusics changed) {
		// Set the local version flag
		AppPrefs.setDailyMusicLocal(AppPrefs.getDailyMusicRemote());
		// The local version is already updated above, so it changes even when this block fails; a
		// null changed or null list throws here, the exception is swallowed, and the put below
		// still runs with changed as given.
		try {
			// Hidden songs are gathered first and removed afterwards, because removing inside the
			// for-each loop would throw ConcurrentModificationException on fail-fast lists such as
			// ArrayList.
			List<Music> needRemoved = new ArrayList<>();
			for (Music music : changed.getMusics()) {
				if (music.mIsHidden()) {
					needRemoved.add(music);
				}
			}
			if (needRemoved.size() > 0) {
				// removeAll drops every element equal to a gathered one and changes the list in
				// place; e.g. [a, b(hidden), c] becomes [a, c].
				changed.getMusics().removeAll(needRemoved);
			}
		} catch (Exception ignore) {
		}
		// The trimmed DailyMusics replaces the entry under the same key that loadDailyMusics
		// reads.
		return CacheProvider.getInstance()
				.put("key_daily_music_data", changed);
	}

	static DailyMusics withDefaultMusics(DailyMusics musics) {
		// Turns a null DailyMusics into an empty one, so callers receive a non-null value.
		return musics != null ? musics : new DailyMusics();
	}

	/**
	 * Whether the remote version is newer than the given local version
	 */
	static Boolean isRemoteNewer(Long version) {
		// Remote values of -1 and 0 both count as no remote version and give false.
		final long remote = AppPrefs.getDailyMusicRemote();
		// Any mismatch counts, older or newer: with remote 5, version 0 or 3 gives true and
		// version 5 gives false; a null version throws when unboxed for the == 0 test.
		return remote != -1 && remote != 0
				&& (version == 0 || !version.equals(remote));
	}

	/**
	 * Select the daily cloud song list interface or local data
	 */
	static Observable pickSource(Observable remote, Observable local, Boolean remoteNewer) {
		// A null remoteNewer throws NullPointerException on unboxing.
		return remoteNewer ? remote : (local);
	}

	static void ignoreErrorRemote(Throwable throwable){

	}

	/**
	 * Returns its argument unchanged, null included.
	 */
	static DailyMusics identityMusics(DailyMusics musics) {
		return musics;
	}

	private static Observable fetchRemoteSongsLocal(String url) {
		return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchDailyMusics(AppUtils.getDetailUrl(url)));
	}

	/**
	 * Same null-to-empty rule as withDefaultMusics; musicsOrNew forwards here.
	 */
	static DailyMusics withDefaultMusicsLocal(DailyMusics musics) {
		return musics != null ? musics : new DailyMusics();
	}

	/**
	 * Same test as isRemoteNewer, also against the stored remote version, so both give the same
	 * answer for the same input and pref value.
	 */
	static Boolean isLocalNewer(Long version) {
		final long remote = AppPrefs.getDailyMusicRemote();
		return remote != -1 && remote != 0
				&& (version == 0 || !version.equals(remote));
	}

	/**
	 * Same choice as pickSource, with the same unboxing failure for a null flag.
	 */
	static Observable pickSourceLocal(Observable remote, Observable local, Boolean remoteNewer) {
		return remoteNewer ? remote : (local);
	}

	static void ignoreErrorLocal(Throwable throwable){

	}

	/**
	 * Unlike removeHiddenMusics, this stores the list as received, hidden songs included, after
	 * copying the remote version into the local one.
	 */
	static Observable saveDailyMusics(final DailyMusics remote) {
		// Set the local version flag
		AppPrefs.setDailyMusicLocal(AppPrefs.getDailyMusicRemote());
		return CacheProvider.getInstance()
				.put("key_daily_music_data", remote);
	}

	public static Observable<DailyPersonalMusics> loadPersonalMusics() {
		final Observable local = CacheProvider.getInstance()
				.get("key_person_music_data", DailyPersonalMusics.class);
		// An empty cache read becomes a new DailyPersonalMusics before PersonalMusicsMapper runs,
		// so the mapper still receives an item on a miss.
		return local.defaultIfEmpty(new DailyPersonalMusics())
				.map(PersonalMusicsMapper.getInstance())
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

    /**
     * The labels are passed swapped: labelB goes first and labelA second.
     */
    static Observable labelRequest(final String labelA, final String labelB) {
		return MusicDataManager.getDailyPersonalMusics(labelB, labelA);
	}

	/**
	 * A null value becomes a new DailyPersonalMusics; personalOrNew forwards here.
	 */
	static DailyPersonalMusics withDefaultPersonal(DailyPersonalMusics personal) {
		return personal != null ? personal : new DailyPersonalMusics();
	}

	/**
	 * Watches the personal date string that savePersonalMusics records and flattens each value,
	 * together with uid, through KeyedStringLookup; ErrorReporter sees errors as a side effect and
	 * they still propagate.
	 */
	public static Observable<DailyPersonalMusics> loadLocalPersonal(String uid) {
		return RxPreferences.getPreferences().getString("key_person_local", "").asObservable()
				.subscribeOn(Schedulers.io())
				.flatMap(KeyedStringLookup.of(uid))
				.map(PersonalMusicsProcessor.getInstance())
				.doOnError(ErrorReporter.getInstance())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	/**
	 * Three cases: null returns a new empty object and stores nothing; an empty object is returned
	 * as is, also unstored; only a non-empty one is cached and has its date recorded.
	 */
	static DailyPersonalMusics savePersonalMusics(final DailyPersonalMusics person) {

		DailyPersonalMusics dpm;
		if (person == null) {
			dpm = new DailyPersonalMusics();
		} else if (!person.isEmpty()) {
			// Save data
			dpm = person;
			Observable db = CacheProvider.getInstance()
					.put("key_person_music_data", dpm);
			// The write runs on an io thread and this method returns at once, so the date pref
			// below can be set before the cached data lands.
			db.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.newThread())
					.subscribe();
			// Set the local personal daily cache version
			AppPrefs.setPrefString("key_person_local",
					dpm.date);
		} else {
			dpm = person;
		}
		return dpm;
	}

	static void ignoreError(final Throwable throwable) {
	}

	/**
	 * Each of these only forwards to the method it calls. Note that remoteVersionDiffers maps to
	 * isRemoteNewer, localVersionDiffers maps to isLocalNewer, and requestDailyMusics and
	 * requestDailyMusicsLocal send the same request.
	 */
	static DailyPersonalMusics personalOrNew(DailyPersonalMusics musics) {
		return withDefaultPersonal(musics);
	}

	static Boolean remoteVersionDiffers(Long version) {
		return isRemoteNewer(version);
	}

	static void dropRemoteError(Throwable throwable) {
		ignoreErrorRemote(throwable);
	}

	static DailyPersonalMusics storePersonalMusics(DailyPersonalMusics musics) {
		return savePersonalMusics(musics);
	}

	static Boolean localVersionDiffers(Long version) {
		return isLocalNewer(version);
	}

	static Observable requestDailyMusics(String url) {
		return fetchRemoteSongs(url);
	}

	static void dropLocalError(Throwable throwable) {
		ignoreErrorLocal(throwable);
	}

	static Observable requestDailyMusicsLocal(String url) {
		return fetchRemoteSongsLocal(url);
	}

	static void dropError(Throwable throwable) {
		ignoreError(throwable);
	}

	static DailyMusics musicsOrNew(DailyMusics musics) {
		return withDefaultMusicsLocal(musics);
	}
}
