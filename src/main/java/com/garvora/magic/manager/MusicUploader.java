/*
 * Uploads the user's queued local music one item at a time through a chain of asynchronous
 * callbacks, keeping the queue in memory and mirrored in CacheProvider under "upload_data".
 * startUpload merges new items into the cached list and stores it, then start runs uploadNext,
 * which picks the first waiting item and uploads its audio file to Qiniu with a fetched upload
 * token. The id returned by that upload (avid) leads to an optional compressed album image upload,
 * and then to a metadata request to the app API. A successful request removes the item, saves the
 * queue and calls uploadNext again, so the loop ends when no waiting item or no logged-in user
 * remains. stop sets the cancelled flag that the Qiniu cancellation signals read, cancels pending
 * Retrofit calls and notifies the listener. Qiniu upload failures and rejected music-token or
 * metadata requests call stop.
 */
package com.garvora.magic.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.UploadCallback;
import com.garvora.magic.constants.StatusCode;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.LocalMusicUploadRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.NetworkUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicUploader {

    /**
     * Created lazily by putFile or compressAndPutImage with uploadConfig, and dropped by reset.
     */
    private UploadManager uploadManager;
    private List<LocalMusic> uploadQueue;
    /**
     * Position of currentMusic in uploadQueue, set by findWaitingMusic and used both for listener
     * callbacks and for removing the item after its metadata succeeds.
     */
    private int currentIndex;
    private LocalMusic currentMusic;

    /**
     * Volatile so the value written by stop is seen by whichever thread polls the
     * UpCancellationSignal.
     */
    private volatile boolean cancelled = false;

    private UploadCallback listener;
    /**
     * Id from the audio upload response. When it is non-null, uploadNext skips the audio upload
     * and goes straight to the album step. It is cleared only after the metadata request succeeds,
     * so it survives a stop.
     */
    private String avid;

    private String userId;
    private boolean uploading;
    private String albumToken;
    private String musicToken;
    /**
     * Times in milliseconds at which each token was fetched. They start at 0, so the first
     * refreshExpiredTokens always treats the tokens as expired.
     */
    private long albumTokenTime;
    private long musicTokenTime;

    /**
     * Every Retrofit call in flight. Each callback removes its own call, and stop cancels whatever
     * is still listed.
     */
    private ArrayList<Call> pendingCalls;

    /**
     * The holder class is loaded on the first getInstance call, and the JVM initialises it once,
     * so the singleton is created lazily and only one is made.
     */
    private static class SingletonHolder {
        public static final MusicUploader instance = new MusicUploader();
    }

    public static MusicUploader getInstance() {
        return SingletonHolder.instance;
    }

    private MusicUploader() {

    }

    private void addCall(Call call) {
        if (pendingCalls == null) {
            pendingCalls = new ArrayList<>();
        }
        pendingCalls.add(call);
    }

    private void cancelCalls() {
        if (pendingCalls != null && !pendingCalls.isEmpty()) {
            for (Call call : pendingCalls) {
                call.cancel();
            }
            pendingCalls.clear();
        }
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    private void notifyStopped() {
        if (listener != null) {
            listener.onUploadStopped();
        }
    }

    private void notifyStarted() {
        if (listener != null) {
            listener.onUploadStarted();
        }
    }

    private void notifyItemStart() {
        if (listener != null) {
            listener.onItemChanged(currentIndex);
        }
    }

    private void notifyItemDone() {
        if (listener != null) {
            listener.onItemUploaded(currentIndex);
        }
    }

    /**
     * The uploading guard keeps repeated calls from starting a second chain. cancelled is reset
     * before uploadNext so the new Qiniu uploads are not cancelled at once.
     */
    public void start() {
        if (!isUploading()) {
            setUploading(true);
            notifyStarted();
            cancelled = false;
            uploadNext();
        }
    }

    /**
     * Always notifies the listener and sets cancelled, even when idle. Pending calls are cancelled
     * only if an upload was running.
     */
    public void stop() {

        boolean wasUploading = isUploading();
        setUploading(false);
        notifyStopped();
        cancelled = true;
        if (wasUploading) {
            cancelCalls();
        }
    }


    private void uploadCurrentMusic() {
        if (currentMusic != null) {
            // pic comes from the imgKey set by compressAndPutImage. When the item has no album
            // image, pic is whatever imgKey the item already carried.
            LocalMusicUploadRequest request = new LocalMusicUploadRequest(currentMusic.name, currentMusic.getUploadArtist(),
                    currentMusic.getAlbum());
            request.setAvid(avid);
            request.setPic(currentMusic.getImgKey());

            submitRequest(request);

        }
    }

    private void submitRequest(LocalMusicUploadRequest request) {

        final Call<Result> call = ApiService.getApi().uploadLocalMusic(userId, request);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result model) {
                pendingCalls.remove(call);

                // Cleared so the next item starts again with its audio upload.
                avid = null;
                if (currentMusic != null) {
                    currentMusic.setUploadState(1);
                }

                // currentIndex is an int, so this removes by position, not by object. The queue
                // must not be reordered between findWaitingMusic and this line, or a different
                // item is removed.
                uploadQueue.remove(currentIndex);
                // Reports the index the removed item occupied before removal.
                notifyItemDone();
                saveQueue();
                // Continues the loop from inside the callback; each item's success schedules the
                // next one.
                uploadNext();
            }

            @Override
            public void onResult(Result response) {

                pendingCalls.remove(call);
                AppUtils.showToast(response.des);
                stop();

            }
        });

    }

    private void uploadNext() {
        // Checked before every item, not only at start, so a dropped connection stops the chain
        // between items.
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getAppContext())) {
            AppUtils.showToastResId(R.string.bad_network);
            stop();
            return;
        }

        currentMusic = findWaitingMusic();
        if (currentMusic != null && AppPrefs.getUser() != null) {

            // userId is read from the logged-in user for each item and reused for its keys and requests.
            userId = AppPrefs.getUser().id;
            setUploading(true);
            if (avid != null) {
                uploadAlbumStep();
            } else {

                refreshExpiredTokens();
                if (musicToken == null) {
                    fetchMusicToken();
                } else {
                    // The key is the user id followed by the current time in milliseconds; for
                    // example, user "u1" at time 1234 gives "u11234".
                    putFile(currentMusic.getDownloadedPath(), userId + new Date().getTime());
                }

            }
        } else {
            stop();
            // Also reached when the queue drains normally after the last successful item.
            EventBusHelper.post(new StatusCode(3));
        }
    }

    /**
     * Reached after the audio upload, or directly when avid is already set. Items with an empty
     * album image path skip the image upload and go straight to the metadata request.
     */
    private void uploadAlbumStep() {
        if (!TextUtils.isEmpty(currentMusic.getAlbumImg())) {
            refreshExpiredTokens();
            if (albumToken == null) {
                fetchAlbumToken();
            } else {
                compressAndPutImage(currentMusic.getAlbumImg(), userId + new Date().getTime());
            }
        } else {
            uploadCurrentMusic();
        }
    }

    // upload tokens are treated as expired after 29 minutes
    private void refreshExpiredTokens() {
        long currentTime = new Date().getTime();
        // 29 * 3600 * 1000 = 104,400,000, which fits in an int, and dividing by 60 gives 1,740,000
        // ms.
        if ((currentTime - albumTokenTime) > (29 * 3600 * 1000) / 60) {
            albumToken = null;
        }

        if ((currentTime - musicTokenTime) > (29 * 3600 * 1000) / 60) {
            musicToken = null;
        }
    }

    private void putFile(String path, String key) {

        if (uploadManager == null) {
            uploadManager = new UploadManager(uploadConfig());
        }
        try {
            UpCompletionHandler completionHandler = new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    try {

                        // res is read only when info reports success. Any other response type, a
                        // failed upload or an exception while reading res stops the chain.
                        if (info.isOK()) {
                            if ("av".equals(res.get("type"))) {
                                avid = res.get("id").toString();
                                uploadAlbumStep();
                            } else if ("av-r".equals(res.get("type"))) {
                                avid = res.get("id").toString();
                                uploadAlbumStep();
                            } else {
                                stop();
                            }

                        } else {
                            stop();
                        }
                    } catch (Exception ignored) {
                        stop();
                    }
                }
            };
            // Only the cancellation signal is set; the SDK polls isCancelled, so stop aborts an
            // upload in progress.
            UploadOptions options = new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return cancelled;
                }
            });

            uploadManager.put(path, key, musicToken, completionHandler, options);
        } catch (Exception e) {
            stop();
        }
    }

    private void fetchMusicToken() {
        if (AppPrefs.getUser() != null) {
            // The token is fetched from the URL AppUtils.getAvatarUrl builds for this user, and is
            // read from the "uptoken" entry.
            final Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getAvatarUrl(userId));
            addCall(call);
            call.enqueue(new ApiCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> map) {

                    pendingCalls.remove(call);
                    musicToken = map.get("uptoken");

                    if (musicToken != null && currentMusic != null) {
                        // The same timestamp marks the token's age and forms the file key, so the
                        // key matches the one built by uploadNext.
                        musicTokenTime = new Date().getTime();
                        putFile(currentMusic.getDownloadedPath(), userId + musicTokenTime);
                    } else {
                        stop();
                    }
                }

                @Override
                public void onResult(Result response) {
                    pendingCalls.remove(call);
                    stop();
                }
            });
        }
    }

    /**
     * Deletes a file named by key under the external cache's luban_disk_cache folder. Nothing
     * happens when external storage is unavailable and getExternalCacheDir returns null.
     */
    private void deleteCacheFile(String key) {
        if (MainApplication.getAppContext().getExternalCacheDir() != null) {
            new File(MainApplication.getAppContext().getExternalCacheDir()
                    + "/luban_disk_cache/" + key).delete();
        }
    }


    private void fetchAlbumToken() {

        if (AppPrefs.getUser() != null) {
            // Same flow as fetchMusicToken, but it uses the URL from AppUtils.getImageUrl and, on
            // success, uploads the album image instead of the audio.
            final Call<HashMap<String, String>> call = ApiClient.getInstance().fetchHashMapUrl(AppUtils.getImageUrl(userId));
            addCall(call);
            call.enqueue(new ApiCallback<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> map) {

                    pendingCalls.remove(call);
                    albumToken = map.get("uptoken");

                    if (albumToken != null && currentMusic != null) {

                        albumTokenTime = new Date().getTime();
                        compressAndPutImage(currentMusic.getAlbumImg(), userId + albumTokenTime);
                    } else {
                        stop();
                    }

                }

                @Override
                public void onResult(Result response) {
                    pendingCalls.remove(call);

                }
            });
        }
    }

    /**
     * Sets the item's imgKey before uploading, so the later metadata request sends this Qiniu key
     * as pic.
     */
    private void compressAndPutImage(String filePath, String fileKey) {
        if (uploadManager == null) {
            uploadManager = new UploadManager(uploadConfig());
        }
        try {
            UpCompletionHandler completionHandler = new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        // The metadata request starts before the cache cleanup, and a missing or
                        // unreadable "name" in the response only skips the cleanup.
                        uploadCurrentMusic();
                        try {
                            deleteCacheFile(res.getString("name"));
                        } catch (Exception ignored) {
                        }
                    } else {
                        stop();
                    }
                }
            };

            currentMusic.setImgKey(fileKey);
            //compress file
            File compressedFile = top.zibin.luban.Luban.with(MainApplication.getAppContext()).load(new File(filePath)).get();

            UploadOptions options = new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return cancelled;
                }
            });

            uploadManager.put(compressedFile, fileKey, albumToken, completionHandler, options);
        } catch (Exception ignored) {
            stop();
        }

    }

    /**
     * The store's settings: with the magic.server setting (AppUtils.configUrl), uploads go to that
     * server's qiniu endpoint; without it the SDK finds its own upload host.
     */
    public static Configuration uploadConfig() {
        String server = System.getProperty("magic.server");
        Configuration.Builder builder = new Configuration.Builder();
        if (server != null && !server.isEmpty()) {
            // An encoded authority is the host plus an optional port, so a server with host h and
            // port 8080 gives the upload host h:8080/qiniu over plain HTTP.
            builder.zone(new FixedZone(new String[]{Uri.parse(server).getEncodedAuthority() + "/qiniu"})).useHttps(false);
        }
        return builder.build();
    }

    public boolean isUploading() {
        return uploading;
    }

    private void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    @SuppressWarnings("unchecked")
    public void startUpload(Collection<LocalMusic> items) {
        // The cached list is read on the io scheduler, and defaultIfEmpty supplies an empty list
        // when nothing is stored. A null list is dropped by the filter, so it is neither merged
        // nor stored, yet completion still reaches doOnCompleted. Because of the observeOn just
        // before it, restartUpload runs on the main thread.
        CacheProvider.getInstance().getList("upload_data", LocalMusic.class)
                .defaultIfEmpty(new ArrayList())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(NotNullCheckFunc.getInstance())
                .map(ListMergeFunc.create(this, items))
                .flatMap(UploadListFunc.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(UploadStartAction.create(this))
                .subscribe();
    }

    /**
     * Used by NotNullCheckFunc as the filter predicate in startUpload.
     */
    static Boolean isListNotNull(List sources) {
        return sources != null;
    }

    /**
     * Adds each new item missing from cacheSource, compared with equals. When uploadQueue is null,
     * the queue is rebuilt from the merged cache list. Example: cache [A], items [A, B] and no
     * queue give cache and queue [A, B]. With queue [A], cache [A] and items [B], B is added to
     * both. cacheSource is changed in place and returned for storage.
     */
    List mergeQueue(Collection localSources, List cacheSource) {

        boolean isEmpty = uploadQueue == null;
        if (isEmpty) {
            uploadQueue = new ArrayList<>();
        }
        for (Object music : localSources) {
            if (!cacheSource.contains(music)) {
                if (!isEmpty) uploadQueue.add((LocalMusic) music);
                cacheSource.add(music);
            }
        }
        if (isEmpty) uploadQueue.addAll(cacheSource);
        return cacheSource;
    }

    /**
     * Used by UploadListFunc in startUpload's flatMap to write the merged list back to the cache.
     */
    static Observable uploadQueueTask(List data) {
        return CacheProvider.getInstance().put("upload_data", data);
    }

    /**
     * Posts StatusCode(1) before start. If an upload is already running, start does nothing, and
     * the merged items are picked up by the running loop.
     */
    final void restartUpload() {
        EventBusHelper.post(new StatusCode(1));
        start();
    }

    private void saveQueue() {
        // An empty queue deletes the cache entry instead of storing an empty list. Both writes are
        // fire-and-forget on the io scheduler.
        if (uploadQueue == null || uploadQueue.size() == 0) {
            CacheProvider.getInstance().delete("upload_data").subscribeOn(Schedulers.io()).subscribe();
        } else {
            CacheProvider.getInstance().put("upload_data", uploadQueue).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Returns the live list that the upload loop modifies, not a copy.
     */
    public List<LocalMusic> getQueue() {
        return uploadQueue;
    }

    public void setQueue(List<LocalMusic> musicList) {
        this.uploadQueue = musicList;
    }

    /**
     * Reads the cached copy, which saveQueue updates after each completed item, rather than the
     * in-memory list.
     */
    public Observable<List<LocalMusic>> observeQueue() {
        return CacheProvider.getInstance().getList("upload_data", LocalMusic.class)
                .defaultIfEmpty(new ArrayList<LocalMusic>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void clearQueue() {
        uploadQueue.clear();

        CacheProvider.getInstance().delete("upload_data").subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Returns the first waiting item in queue order and records its position in currentIndex as a
     * side effect. When nothing is waiting, it returns null and leaves currentIndex unchanged.
     */
    private LocalMusic findWaitingMusic() {

        if (uploadQueue == null || uploadQueue.size() < 1) {
            return null;
        }

        for (int i = 0, size = uploadQueue.size(); i < size; i++) {
            LocalMusic music = uploadQueue.get(i);
            if (music.isWaiting()) {
                currentIndex = i;
                return music;
            }
        }
        return null;
    }

    /**
     * Clears only the in-memory queue; the "upload_data" cache entry stays. Dropping uploadManager
     * makes the next upload build a new one from the current uploadConfig. avid is not cleared.
     */
    public void reset() {
        stop();
        if (uploadQueue != null) uploadQueue.clear();
        uploadManager = null;
        albumToken = null;
        musicToken = null;
    }
}
