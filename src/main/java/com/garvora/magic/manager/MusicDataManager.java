/*
 * Reads and writes the app's music data: lists cached under string keys through CacheProvider,
 * label scores in a StorIO SQLite table, device audio and contacts read through ContentResolver,
 * and server data fetched through ApiService. Many public methods return RxJava Observables that
 * subscribe on the io scheduler and often observe on the main thread, while the void ones
 * subscribe themselves with no error handler. The usual read-modify-write flow loads a cached
 * list, substitutes an empty list when nothing is cached, changes it with a package-private static
 * helper, and puts the result back under the same key. Those helpers hold the list rules, such as
 * the recent-play cap, playlist sync merging and label ranges.
 */
package com.garvora.magic.manager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.broadcast.HyPlayerReceiver;
import com.garvora.magic.db.MagicDatabase;
import com.garvora.magic.db.models.LabelScore;
import com.garvora.magic.models.AndroidAdv;
import com.garvora.magic.models.BookInfo;
import com.garvora.magic.models.DailyPersonalMusics;
import com.garvora.magic.models.HomeSlideInfo;
import com.garvora.magic.models.Labels;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.PlaylistMusics;
import com.garvora.magic.models.SearchHistory;
import com.garvora.magic.models.Subject;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.OtherDomainApi;
import com.garvora.magic.network.model.DailyPersonRequest;
import com.garvora.magic.network.model.DownloadHistoryPushRequest;
import com.garvora.magic.network.model.PageLastRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.ToastHelper;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicDataManager {

  /**
   * Reads the list saveSlides stores under the same key. An empty list is emitted when the cache
   * has nothing, so the subscriber always gets one list rather than a bare completion.
   */
  @SuppressWarnings("unchecked")
  public static Observable<List<HomeSlideInfo>> getSlideCache() {
    //read cache
    return CacheProvider.getInstance().getList("key_slide_v_data", HomeSlideInfo.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<HomeSlideInfo>> getSlideList() {
    //read cached data
    Observable tempSlides = CacheProvider.getInstance().getList("slide_temp", HomeSlideInfo.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    //check last update time
    Observable remoteSlides = RxPreferences.getPreferences().getLong("key_slide_v_remote", 201709280000L).asObservable().subscribeOn(Schedulers.io()).map(LongStringConverter.getInstance()).flatMap(StringFunc.getInstance()).flatMap(SaveSlidesFunc.getInstance()).unsubscribeOn(Schedulers.io());

    // The local-version preference is mapped and flatMapped through a chooser built from both
    // prepared sources. Work starts on a new thread, and errors pass through ThrowableAction
    // before reaching the subscriber on the main thread.
    return RxPreferences.getPreferences().getLong("key_slide_v_local").asObservable().map(LongFunc.getInstance()).flatMap(BooleanChooser.create(remoteSlides, tempSlides)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doOnError(ThrowableAction.getInstance()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Label type tags: queryTopLabels maps 0, 1 and 2 to the label code ranges 1000–1999, 2000–2999
   * and 3000–3999, and getLabels asks for each tag once.
   */
  public static final int FEEL_TYPE = 0;
  public static final int GENRE_TYPE = 1;
  public static final int SPEC_TYPE = 2;
  /**
   * Change types for playlist sync records. mergePlaylistSync acts only on SYNC_TYPE_UPDATE and
   * SYNC_TYPE_DELETE, so ADD and CLEAR leave the cached records unchanged there.
   */
  public static final int SYNC_TYPE_CLEAR = 4;
  public static final int SYNC_TYPE_ADD = 3;
  public static final int SYNC_TYPE_DELETE = 2;
  public static final int SYNC_TYPE_UPDATE = 1;

  /**
   * The name is shortened with AppUtils.getShortUrl before the fetch. The returned Observable is
   * cold and does nothing until subscribed.
   */
  static Observable requestSearch(String name) {
    return OtherDomainApi.toObservable(OtherDomainApi.getApi().fetchHomeSlides(AppUtils.getShortUrl(name)));
  }

  static Observable saveSlides(List<HomeSlideInfo> infoList) {
    // The remote version is copied to the local one as soon as this is called, before the returned
    // put is subscribed, so afterwards the two versions match.
    AppPrefs.setSlideVLocal(AppPrefs.getSlideVRemote());
    return CacheProvider.getInstance().put("key_slide_v_data", infoList);
  }

  /**
   * key_slide_v_remote 时间值和最新时间相同，则不需要缓存最新的slide
   * 或者已经手动reset了。则后续会 更新缓存，但是在此缓存之前，先用当前的缓存
   */
  static Boolean isSlideExpired(Long lastUpdate) {
    // A remote version of 0 or -1 counts as unknown and gives false. Otherwise the result is true
    // when lastUpdate is 0 or differs. For example, remote 5 with lastUpdate 0 or 4 gives true,
    // and with lastUpdate 5 gives false.
    long remoteUpdate = AppPrefs.getSlideVRemote();
    return remoteUpdate != -1L && remoteUpdate != 0L && (lastUpdate.longValue() == 0L || lastUpdate.longValue() != remoteUpdate);
  }


  /**
   * 需要更新时使用远程的slide，否则使用临时缓存
   */
  @SuppressWarnings("unchecked")
  static Observable chooseSlideSource(Observable remote, Observable temp, Boolean isUpdate) {
    return isUpdate ? remote : temp;
  }

  static void ignoreSlideError(Throwable e) {
  }


  /**
   * 获取推荐专题
   */
  public static Observable<List<Subject>> getSubjectList(PageLastRequest lastRequest) {
    // A null request uses the unpaged list endpoint. Otherwise the paged endpoint is called with
    // lastRequest.
    return ApiService.toObservable(lastRequest == null ? ApiService.getApi().fetchFeatureSubjectsList() : ApiService.getApi().fetchFeatureSubjects(lastRequest))
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }


  /**
   * 构建最近播放
   */
  @SuppressWarnings("unchecked")
  public static Observable<Playlist> getRecentPlaylist() {
    return CacheProvider.getInstance().getList("key_recent_music", Music.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).map(BuildRecentPlaylistFunc.getInstance()).observeOn(AndroidSchedulers.mainThread());
  }

  static com.garvora.magic.models.Playlist buildRecentPlaylist(List<Music> musics) {
    // The cache keeps plays oldest first, because addRecentMusic appends, so reversing puts the
    // latest play first. The reverse changes the passed list in place. The playlist id is the same
    // fixed string that clearRecentMusics and removeRecentMusics compare with the player's current
    // path.
    if (musics == null) {
      musics = new ArrayList<>();
    } else if (!musics.isEmpty()) {
      Collections.reverse(musics);
    }
    return new com.garvora.magic.models.Playlist("3333333333333333333", "最近播放", musics);
  }

  /**
   * 最近播放缓存列表
   */
  @SuppressWarnings("unchecked")
  public static Observable<List<Music>> recordPlay(Music music) {
    // The cached recent list, or an empty one, is changed with the played music and saved on io.
    // After completion, ReloadAction runs on the main thread.
    return CacheProvider.getInstance().getList("key_recent_music", Music.class)
      .defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
      .map(MusicListFunc.create(music)).flatMap(SaveRecentMusicsFunc.getInstance()).observeOn(AndroidSchedulers.mainThread())
      .doOnCompleted(ReloadAction.getInstance()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 加入最近播放列表
   */
  static List<Music> addRecentMusic(Music music, List<Music> musics) {
    // A music already present, judged by equals, is removed and then re-appended. Replaying it
    // therefore moves it to the end instead of adding a duplicate.
    if (musics == null) {
      musics = new ArrayList<>();
    } else if (!musics.isEmpty() && musics.contains(music)) {
      musics.remove(music);
    }
    musics.add(music);
    // The list is capped at 20 entries. Example: with 20 entries, adding a new one makes 21, so
    // the entry at index 0 has its cached online file deleted and is dropped, leaving 20. If that
    // file deletion fails, the error is only printed and the entry is still dropped.
    if (musics.size() > 20) {
      try {
        MainApplication.getSharedHelper().deleteCache(musics.get(0).getOnlinePath());
      } catch (Exception e) {
        e.printStackTrace();
      }
      musics.remove(0);
    }
    return musics;
  }

  static Observable saveRecentMusics(List<Music> list) {
    return CacheProvider.getInstance().put("key_recent_music", list);
  }

  static void notifyRecentChanged() {
    HyPlayerReceiver.sendEventStr("recent_changed");
  }

  /**
   * 清除最近播放
   */
  public static void clearRecentMusics() {
    // If the player is on the recent playlist, identified by the fixed id from
    // buildRecentPlaylist, it is stopped before that list is deleted.
    if ("3333333333333333333".equals(PlayerController.getCurrentPath())) {
      PlayerController.stopPlayer();
    }
    // The cache delete is fire-and-forget on io. The shared helper's cache is cleared right away
    // on the calling thread, without waiting for the delete.
    CacheProvider.getInstance().delete("key_recent_music").subscribeOn(Schedulers.io()).subscribe();
    MainApplication.getSharedHelper().clearCache();
  }


  /**
   * 从最近播放中移除歌曲
   */
  @SuppressWarnings("unchecked")
  public static void removeRecentMusics(Collection<Music> remove) {
    if ("3333333333333333333".equals(PlayerController.getCurrentPath())) {
      //正在播放最近播放
      CacheProvider.getInstance().getList("key_recent_music", Music.class).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(CollectionWriter.of(remove), ThrowableSink.getInstance());
    }
    // Rewrite: the cached list, or an empty one, is filtered against the removed items on the
    // computation scheduler, then flatMapped on io. The subscription has no error handler.
    CacheProvider.getInstance().getList("key_recent_music", Music.class).subscribeOn(Schedulers.io())
      .defaultIfEmpty(new ArrayList()).observeOn(Schedulers.computation())
      .map(CollectionFilter.create(remove)).observeOn(Schedulers.io())
      .flatMap(ArrayListFunc.getInstance())
      .doOnCompleted(VoidFunc.getInstance())
      .subscribe();
  }


  private static void removeFromRecentIndexes(Collection<Music> removes, List<Music> musics) {
    for (Music music : removes) {
      PlayerController.setSpeed(musics.indexOf(music));
    }
  }

  static void ignoreRecentError(Throwable e) {

  }

  static ArrayList excludeMusics(Collection<Music> remove, List<Music> localMusicList) {
    // Works on a copy, so localMusicList is left unchanged. remove drops only the first element
    // equal to each item, so if the source holds duplicates, the later copies stay.
    ArrayList exclude = new ArrayList(localMusicList);
    for (Music music : remove) {
      exclude.remove(music);
    }
    return exclude;
  }

  @SuppressWarnings("unchecked")
  static Observable saveRecentList(ArrayList filter) {
    return CacheProvider.getInstance().put("key_recent_music", filter);
  }

  static void notifyRecentChangedLocal() {
    EventBusHelper.post("recent_changed");
  }


  /**
   * 根据标签获取每日个性推荐
   */
  public static Observable<DailyPersonalMusics> getDailyPersonalMusics(String userId, String date) {
    // The user's labels from getLabels are combined with date and userId in LabelsFuncStrings. No
    // switch to the main thread is added here.
    return getLabels().flatMap(LabelsFuncStrings.create(date, userId)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
  }

  static Observable requestDailyPerson(String userId, String date, Labels labels) {
    DailyPersonRequest request = new DailyPersonRequest();
    // Labels are copied into the request only when userId is non-empty and labels are present.
    // Otherwise the request carries the date and its initial label lists.
    if (!TextUtils.isEmpty(userId) && labels != null) {
      request.feels.addAll(labels.feels);
      request.genres.addAll(labels.genres);
      request.specs.addAll(labels.specs);
    }
    request.date = date;
    return ApiService.toObservable(ApiService.getApi().fetchDailyPersonalMusics(userId, request));
  }

  public static Observable<ArrayList<Music>> getRecommendMusics(int days, String userId) {
    // A null userId skips the user and label lookup and asks for random musics with a new Labels.
    // Any other id, including an empty one, goes through getLabels first.
    return userId == null ? ApiService.toObservable(ApiService.getApi().fetchRandomMusics(days, new Labels()))
      .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()) :
      getLabels().flatMap(LabelsFuncStringInt.create(userId, days)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
  }

  static Observable requestLabelsByUid(String userId, int days, Labels labels) {
    // Stamps the labels with the user id before the request. A null labels is passed on unchanged.
    if (labels != null) {
      labels.uid = userId;
    }
    return ApiService.toObservable(ApiService.getApi().fetchRandomMusics(days, labels));
  }

  /**
   * 更新标签
   */
  public static void saveLabelScores(ArrayList<LabelScore> feels) {
    // Null or empty input does nothing. Otherwise each score is handled by LabelScoreFunc in its
    // own inner Observable, and the subscription has no error handler.
    if (feels != null && !feels.isEmpty()) {
      Observable.from(feels).flatMap(LabelScoreFunc.getInstance()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe();
    }
  }

  @SuppressWarnings("unchecked")
  static Observable saveLabelScore(LabelScore labelScore) {
    return MagicDatabase.getStorIO().put().object(labelScore).prepare().createObservable().subscribeOn(Schedulers.io());
  }

  /**
   * 使用分值封装标签
   */
  @SuppressWarnings("unchecked")
  public static Observable addLabelScore(String label, int score) {
    // Only labels that parse as an int are stored. For example, "1500" is saved, while "", "abc"
    // or a number beyond int range gives an empty Observable that completes without emitting.
    if (TextUtils.isEmpty(label)) {
      return Observable.empty();
    }
    try {
      Integer.parseInt(label);
    } catch (Exception e) {
      return Observable.empty();
    }
    return MagicDatabase.getStorIO().put().object(LabelScore.newLabel(label, score)).prepare().createObservable().subscribeOn(Schedulers.io());
  }


  public static Observable addLabelsFromList(ArrayList<String> labels, int score) {
    // Null or empty input emits a single empty string instead of completing empty. Otherwise each
    // label is handled by StringIntFunc with the shared score.
    return (labels == null || labels.isEmpty()) ? Observable.just("") : Observable.from(labels).flatMap(StringIntFunc.create(score)).subscribeOn(Schedulers.io());
  }

  @SuppressWarnings("unchecked")
  static Observable getLabelsForType(int score, String label) {
    // The parameters come in the opposite order from addLabelScore: score first, then label.
    return addLabelScore(label, score);
  }

  /**
   * 封装标签
   */
  public static Observable<Labels> getLabels() {
    // zip emits only after all three label streams have emitted, pairing them in FEEL, GENRE, SPEC
    // order. That order must match the parameter order of buildLabels.
    return Observable.zip(getLabelScores(FEEL_TYPE), getLabelScores(GENRE_TYPE), getLabelScores(SPEC_TYPE), TripleListFunc.getInstance());
  }

  static Labels buildLabels(List<LabelScore> feels, List<LabelScore> genres, List<LabelScore> specs) {
    Labels labels = new Labels();
    labels.addFeelLabel(feels);
    labels.addGenreLabel(genres);
    labels.addSpecLabel(specs);
    return labels;
  }


  @SuppressWarnings("unchecked")
  private static Observable<List<LabelScore>> getLabelScores(int tag) {
    return UserManager.getInstance().fetchUser().map(UserFunc.getInstance()).flatMap(StringIntAccessFunc.create(tag));
  }

  static String getUserId(User user) {
    // A null user yields the id "-1" instead of null.
    return user != null ? user.id : "-1";
  }

  static Observable queryTopLabels(int tag, String uid) {
    // Label codes carry their type in their range, with exclusive bounds: tag 0 matches 1000–1999,
    // tag 1 matches 2000–2999 and tag 2 matches 3000–3999, always for the given uid.
    Query.CompleteBuilder build = Query.builder().table("lables").where("label> ? and label < ? and uid = ?");
    if (tag == 0) {
      build.whereArgs(999, 2000, uid);
    } else if (tag == 1) {
      build.whereArgs(1999, 3000, uid);
    } else if (tag == 2) {
      build.whereArgs(2999, 4000, uid);
    }
    // Rows are sorted by descending score and at most two are kept. For scores 9, 7 and 4 in
    // range, only the 9 and 7 rows come back.
    build.orderBy("score desc").limit(2);
    // take(1) makes the query complete after its first result. The empty-list default covers a
    // query that completes with nothing.
    return MagicDatabase.getStorIO().get().listOfObjects(LabelScore.class).withQuery(build.build()).prepare().createObservable().take(1).subscribeOn(Schedulers.io()).defaultIfEmpty(new ArrayList());
  }

  public static void handleError(Throwable t) {
    if (t instanceof HttpException) {
      HttpException httpException = (HttpException) t;
      Response<?> response = httpException.response();
      try {
        // A response with the API's custom success code is used as a message carrier: its body is
        // parsed as a Result and its des field is shown.
        if (response.code() == ApiCallback.getCustomSuccessCode()) {
          Result result = new Gson().fromJson(response.body().toString(), Result.class);
          ToastHelper.showToast(result.des);
        } else {
          // Other codes read the error body. An empty body gets the generic busy toast, and a body
          // without des is replaced by a Result holding the HTTP code and a no-data message.
          // Reading the body can throw IOException, which is caught below with the same generic
          // toast.
          String errorBody = response.errorBody().string();
          if (TextUtils.isEmpty(errorBody)) {
            ToastHelper.showToast("啊咧,让服务君喘口气先!!!");
          } else {
            Result errorResult = new Gson().fromJson(errorBody, Result.class);
            if (TextUtils.isEmpty(errorResult.des)) {
              errorResult = new Result(response.code(), "没有相关数据");
            }
            ToastHelper.showToast(errorResult.des);
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
        ToastHelper.showToast("啊咧,让服务君喘口气先!!!");
      }
    } else if (t instanceof UnknownHostException) {
      ToastHelper.showToast("网络抽搐了一下!");
    }
  }

  public static void saveSearchHistory(List<SearchHistory> searchHistories) {
    // Null or empty history deletes the key instead of storing an empty list, so getSearchHistory
    // then falls back to its empty default.
    if (searchHistories == null || searchHistories.size() == 0) {
      CacheProvider.getInstance().delete("key_search_history").subscribeOn(Schedulers.io()).subscribe();
      return;
    }
    CacheProvider.getInstance().put("key_search_history", searchHistories).subscribeOn(Schedulers.io()).subscribe();
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<SearchHistory>> getSearchHistory() {
    return CacheProvider.getInstance().getList("key_search_history", SearchHistory.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取歌曲详情
   */
  public static Observable<Music> getMusicDetail(String id) {
    return ApiService.toObservable(ApiService.getApi().fetchMusic(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 获取缓存的本地音乐
   */
  @SuppressWarnings("unchecked")
  public static Observable<List<LocalMusic>> getCachedLocalMusics() {
    // There is no observeOn here, so the list is not switched to the main thread.
    return CacheProvider.getInstance().getList("key_local_music", LocalMusic.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io());
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<LocalMusic>> scanLocalMusics(boolean scanEnable, boolean speedEnable) {
    return Observable.create(new Observable.OnSubscribe() {
      @Override
      public void call(Object subscriber) {
        emitLocalMusics((Subscriber<? super List<LocalMusic>>) subscriber);
      }

      public void emitLocalMusics(Subscriber<? super List<LocalMusic>> subscriber) {
        ArrayList<LocalMusic> list = new ArrayList<>();
        // Internal storage is queried first, then external. Only the external query is guarded, so
        // a failure there still leaves the internal results, while a failure in the internal query
        // is not caught here.
        ArrayList<LocalMusic> iList = queryLocalMusics(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, scanEnable, speedEnable);
        if (iList != null && iList.size() > 0) {
          list.addAll(iList);
        }
        try {
          ArrayList<LocalMusic> eList = queryLocalMusics(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, scanEnable, speedEnable);
          if (eList != null && eList.size() > 0) {
            list.addAll(eList);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // One list, possibly empty, is emitted and followed by completion, but only if the
        // subscriber is still subscribed.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(list);
          subscriber.onCompleted();
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  private static ArrayList<LocalMusic> queryLocalMusics(Uri content_uri, boolean scanEnable, boolean speedEnable) {
    final String CURSOR_MPEG = "audio/%";
    final String CURSOR_DURATION = ">?";
    // The selection keeps audio MIME types whose duration and size exceed the two bound arguments,
    // in that order.
    final String CURSOR_SELECTION = MediaStore.Audio.AudioColumns.MIME_TYPE + " like '" + CURSOR_MPEG + "' and " + MediaStore.Audio.AudioColumns.DURATION + CURSOR_DURATION + " and " + MediaStore.Audio.AudioColumns.SIZE + CURSOR_DURATION;
    final String ORDER_BY = MediaStore.Audio.AudioColumns.TITLE + " asc ";
    final String[] PROJECTION = {MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.SIZE};
    ContentResolver resolver = MainApplication.getAppContext().getContentResolver();
    // With speedEnable the duration bound is 60000 ms (one minute), else 0. With scanEnable the
    // size bound is 102400 bytes (100 KiB), else 0. So a 90 s, 80 KiB track passes only when
    // scanEnable is false.
    Cursor cursor = resolver.query(content_uri, PROJECTION, CURSOR_SELECTION, new String[]{speedEnable ? "60000" : "0", scanEnable ? "102400" : "0"}, ORDER_BY);
    // No cursor, or no rows, returns null rather than an empty list. scanLocalMusics checks for
    // null.
    if (cursor == null) {
      return null;
    }
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    final ArrayList<LocalMusic> list = new ArrayList<>();
    // One retriever is reused for every row and released once at the end.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    String[] album = new String[]{MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_ART};
    do {
      LocalMusic music = new LocalMusic();
      // Column indexes follow PROJECTION: 0 id, 1 title, 2 data path, 3 album, 4 artist. Duration
      // and size are selected but not read.
      music.setLocalId(cursor.getInt(0));
      music.name = cursor.getString(1);
      music.setArtist(cursor.getString(4));
      music.setAlbum(cursor.getString(3));
      String path = cursor.getString(2);
      music.setLocalPath(path);
      Cursor cursor1 = null;
      try {
        // setDataSource throws for a path it cannot open, which skips the add, so such files are
        // left out of the result.
        retriever.setDataSource(path);
        list.add(music);
        if (music.getAlbum() != null) {
          // Album art is looked up by album name in the external albums table, and the first
          // non-empty ALBUM_ART wins. A failure here comes after the add, so the track stays in
          // the list without a cover.
          cursor1 = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, album, album[0] + " = ?", new String[]{music.getAlbum()}, null);
          if (cursor1 != null) {
            cursor1.moveToFirst();
            while (!cursor1.isAfterLast()) {
              String cover = cursor1.getString(1);
              if (!TextUtils.isEmpty(cover)) {
                music.setAlbumImg(cover);
                break;
              }
              cursor1.moveToNext();
            }
            cursor1.close();
          }
        }
      } catch (Exception e) {
        // The album cursor is closed here because the normal close above is skipped when an
        // exception is thrown.
        if (cursor1 != null) {
          cursor1.close();
        }
      }

    } while (cursor.moveToNext());
    try {
      retriever.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
    cursor.close();
    return list;
  }

  private static LocalMusic queryLocalMusicByPath(Uri uri, String path) {
    // Matches audio rows whose DATA equals path exactly, and only the first row is used.
    final String CURSOR_SELECTION = MediaStore.Audio.AudioColumns.MIME_TYPE + " like '" + "audio/%" + "' and " + MediaStore.Audio.AudioColumns.DATA + "=?";
    final String ORDER_BY = MediaStore.Audio.AudioColumns.TITLE + " asc ";
    final String[] PROJECTION = {MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ARTIST, MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.SIZE};
    ContentResolver resolver = MainApplication.getAppContext().getContentResolver();
    Cursor cursor = resolver.query(uri, PROJECTION, CURSOR_SELECTION, new String[]{path}, ORDER_BY);
    LocalMusic music = null;
    if (cursor == null) {
      return null;
    }
    if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    String tpath = cursor.getString(2);
    try {
      // Returns null, after logging the path, when the file cannot be opened. Only path, title and
      // artist are filled in; there is no local id, album or cover as in queryLocalMusics.
      retriever.setDataSource(tpath);
      music = new LocalMusic();
      music.setLocalPath(tpath);
      music.name = cursor.getString(1);
      music.setArtist(cursor.getString(4));
    } catch (Exception e) {
      music = null;
      AppLogger.logInfo("*******2.6.2**匹配本地音频异常*path**" + tpath);
    }
    try {
      retriever.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
    cursor.close();
    return music;
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<LocalMusic>> getLocalMusicsFor(LocalMusic... musics) {
    // The cached local list, or an empty one, is changed with the given musics via LocalMusicsFunc
    // and flatMapped on io. VoidAction runs on completion on the main thread.
    return CacheProvider.getInstance().getList("key_local_music", LocalMusic.class)
      .subscribeOn(Schedulers.io()).defaultIfEmpty(new ArrayList()).observeOn(Schedulers.io())
      .map(LocalMusicsFunc.create(musics)).flatMap(ListMakeFunc.getInstance()).observeOn(AndroidSchedulers.mainThread())
      .doOnCompleted(VoidAction.getInstance());
  }


  static List<LocalMusic> removeLocalMusics(LocalMusic[] musics, List<LocalMusic> list) {
    // Removes the first element equal to each given music and returns the same list, now changed.
    // Musics not in the list are skipped. For example, removing [a, x] from [a, b, a] leaves [b,
    // a].
    for (LocalMusic m : musics) {
      int index = list.indexOf(m);
      if (index != -1) {
        list.remove(index);
      }
    }
    return list;
  }

  @SuppressWarnings("unchecked")
  static Observable saveLocalMusics(List<LocalMusic> list) {
    return CacheProvider.getInstance().put("key_local_music", list);
  }

  static void notifyLocalChanged() {
    EventBusHelper.post("local_changed");
  }


  public static void clearGenresCache() {
    CacheProvider.getInstance().delete("genres_data").subscribeOn(Schedulers.io()).subscribe();
  }

  public static void clearGenresVersion() {
    // Clears the stored version preference as well as the cached data.
    RxPreferences.getPreferences().getString("key_genres_local_version").set(null);
    clearGenresCache();
  }

  public static void deleteLabel(String label) {
    MagicDatabase.getStorIO().delete().object(LabelScore.newLabel(label)).prepare().createObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe();
  }


  public static void saveLastAdv(List<AndroidAdv> adv) {
    try {
      // Null or empty input deletes the key. The try only covers setting up the calls; errors
      // raised later on the scheduler threads fall outside it.
      if (adv == null || adv.size() == 0) {
        CacheProvider.getInstance().delete("key_last_adv").subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe();
        return;
      }
      CacheProvider.getInstance().put("key_last_adv", adv).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<AndroidAdv>> getLastAdv() {
    return CacheProvider.getInstance().getList("key_last_adv", AndroidAdv.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  private static ArrayList<BookInfo> queryContacts(String currentPhoneNumber) {
    ArrayList<BookInfo> list = new ArrayList();
    try {
      ContentResolver cr = MainApplication.getAppContext().getContentResolver();
      // Walks every contact and queries its phone rows by CONTACT_ID. One BookInfo is added per
      // valid number, so a contact with two numbers appears twice.
      Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
          //得到联系人id
          String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
          //根据联系人id得到联系人电话
          Cursor cursor1 = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
          if (cursor1 != null) {
            while (cursor1.moveToNext()) {
              String phone = cursor1.getString(cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
              if (phone == null) {
                continue;
              }
              // Spaces and every "+86" occurrence are removed before validation, so "+86 138 0000
              // 0000" becomes "13800000000". The contact name also loses its spaces.
              phone = phone.replaceAll(" ", "").replace("+86", "");
              if (!TextUtils.isEmpty(phone) && AppUtils.isPhoneNumber(phone)) {
                // A number equal to currentPhoneNumber is skipped, and an empty currentPhoneNumber
                // keeps all numbers.
                if (TextUtils.isEmpty(currentPhoneNumber) || !currentPhoneNumber.equals(phone)) {
                  list.add(new BookInfo(phone, contactName.replaceAll(" ", "")));
                }
              }
            }
            cursor1.close();
          }
        }
        cursor.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

  public static Observable<List<BookInfo>> getContacts(String currentPhoneNumber) {
    return Observable.create(SubscriberAction.create(currentPhoneNumber)).subscribeOn(Schedulers.io());
  }

  static void emitContacts(String currentPhoneNumber, Subscriber subscriber) {
    // Emits the one list and completes, but only if still subscribed. queryContacts never returns
    // null.
    if (!subscriber.isUnsubscribed()) {
      subscriber.onNext(queryContacts(currentPhoneNumber));
      subscriber.onCompleted();
    }
  }

  public static LocalMusic findLocalMusic(String path) {
    // Looks in internal storage first, then external. An exception in the external lookup is
    // swallowed and gives null.
    LocalMusic music = queryLocalMusicByPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, path);
    if (music == null) {
      try {
        music = queryLocalMusicByPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path);
        if (music != null) {
          return music;
        }
      } catch (Exception e) {
      }
      music = null;
    }
    return music;
  }

  @SuppressWarnings("unchecked")
  public static Observable<List<PlaylistMusics>> getSyncPlaylists() {
    return CacheProvider.getInstance().getList("syn_playlist_data", PlaylistMusics.class).defaultIfEmpty(new ArrayList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public static void saveSyncPlaylists(List<PlaylistMusics> data) {
    // Only null deletes the key. An empty list is stored as an empty list, unlike
    // saveSearchHistory.
    if (data == null) {
      CacheProvider.getInstance().delete("syn_playlist_data").subscribeOn(Schedulers.io()).subscribe();
    } else {
      CacheProvider.getInstance().put("syn_playlist_data", data).subscribeOn(Schedulers.io()).subscribe();
    }
  }

  public static void updatePlaylistSync(int type, String playlistId, String playlistName, List<String> addMusicIds, List<String> removeMusicIds) {
    // A null or empty id does nothing. Otherwise the cached records, or an empty list, go through
    // MusicListBuildFunc and then SaveSyncPlaylistDataFunc on io, with no error handler.
    if (!TextUtils.isEmpty(playlistId)) {
      CacheProvider.getInstance().getList("syn_playlist_data", PlaylistMusics.class).subscribeOn(Schedulers.io())
        .defaultIfEmpty(new ArrayList()).map(MusicListBuildFunc.create(playlistId, type, playlistName, addMusicIds, removeMusicIds)).observeOn(Schedulers.io())
        .flatMap(SaveSyncPlaylistDataFunc.getInstance()).subscribe();
    }
  }

  static List<PlaylistMusics> mergePlaylistSync(String playlistId, int type, String playlistName, List<String> addMusicIds, List<String> removeMusicIds, List<PlaylistMusics> list) {
    try {
      int index = -1;
      // Linear search by id; the first match wins.
      for (int i = 0, count = list.size(); i < count; i++) {
        if (playlistId.equals(list.get(i).id)) {
          index = i;
          break;
        }
      }
      // An unknown playlist gets a new record at the front only for an update. For example, a
      // delete for an id not in the list changes nothing.
      if (index == -1) {
        if (type == SYNC_TYPE_UPDATE) {
          list.add(0, new PlaylistMusics(playlistId, playlistName, addMusicIds, removeMusicIds));
          return list;
        }
        return list;
      }
      // For a known playlist, an update merges the new name and the added and removed ids, while a
      // delete removes ids. Other types leave the record unchanged.
      if (type == SYNC_TYPE_UPDATE) {
        list.get(index).synCurrentDataUpdate(playlistName, addMusicIds, removeMusicIds);
      } else if (type == SYNC_TYPE_DELETE) {
        list.get(index).synCurrentDataMusicsDel(removeMusicIds);
      }
      return list;
    } catch (Exception e) {
    }
    return list;
  }

  static Observable saveSyncPlaylistData(List<PlaylistMusics> list) {
    return CacheProvider.getInstance().put("syn_playlist_data", list);
  }

  public static void removeSyncPlaylists(List<String> removeIds) {
    if (removeIds == null || removeIds.size() == 0) {
      return;
    }
    CacheProvider.getInstance().getList("syn_playlist_data", PlaylistMusics.class).subscribeOn(Schedulers.io())
      .defaultIfEmpty(new ArrayList()).map(ListFuncWithList.create(removeIds)).observeOn(Schedulers.io())
      .flatMap(SaveSyncPlaylistListFunc.getInstance()).subscribe();
  }

  static List<PlaylistMusics> removeMatchingPlaylists(List<String> removeIds, List<PlaylistMusics> data) {
    try {
      // Matches are collected first and removed afterwards, because removing from data during the
      // for-each loop would throw ConcurrentModificationException.
      List<PlaylistMusics> rList = new ArrayList<>();
      for (PlaylistMusics list : data) {
        if (removeIds.contains(list.id)) {
          rList.add(list);
        }
      }
      data.removeAll(rList);
    } catch (Exception e) {
    }
    return data;
  }

  static Observable saveSyncPlaylistList(List<PlaylistMusics> list) {
    return CacheProvider.getInstance().put("syn_playlist_data", list);
  }

  public static void pushDownloadHistory(Collection<Music> musics) {
    // Nothing is sent for null or empty input, or when no user is stored. The ids are added in the
    // collection's iteration order.
    if (musics == null || musics.size() == 0) {
      return;
    }
    DownloadHistoryPushRequest pushRequest = new DownloadHistoryPushRequest();
    for (Music m : musics) {
      pushRequest.addMusicId(m.getId());
    }
    User user = AppPrefs.getUser();
    if (user != null) {
      // The call is queued asynchronously, and both callbacks are empty, so nothing is done with
      // the result.
      ApiService.getApi().pushDownloadHistory(user.id, pushRequest).enqueue(new ApiCallback<Result>() {

        @Override
        public void onSuccess(Result result) {

        }

        @Override
        public void onResult(Result result) {

        }
      });
    }
  }
}
