/*
 * Downloads songs with the FileDownloader library and records them in two CacheProvider lists:
 * "key_downloading_music" for transfers in progress and "key_download_music" for finished songs.
 * downloadMusic turns each Music into a DownloadingMusic entry, skips entries already listed or
 * whose file already exists, queues them, saves the in-progress list and starts the queue. One
 * lazily created FileDownloadListener passes library callbacks on to every registered
 * DownloadListener. When a task completes, the entry moves from the in-progress list to the
 * downloaded list. Each list change is announced on EventBusHelper as "downloading_changed" or
 * "download_changed".
 */
package com.garvora.magic.manager;

import android.content.Context;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.models.Media;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.StorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Single shared instance. The instance fields hold the registered listeners, the shared library
 * listener and the songs and base path of the latest downloadMusic call.
 */
public class DownloadManager {

    /**
     * Callbacks forwarded from the shared FileDownloadListener, one call per registered listener
     * in the order they were added.
     */
    public interface DownloadListener{
        /** Told when the task is already queued or running (the library's warn callback). */
        void onStarted(BaseDownloadTask aTask);

        /**
         * Besides its name, this is also what the library's paused callback is forwarded to, with
         * the byte counts at the moment of pausing.
         */
        void onConnected(BaseDownloadTask aTask, int soFarBytes, int totalBytes);

        void onProgress(BaseDownloadTask aTask, int soFarBytes, int totalBytes);

        void onCompleted(BaseDownloadTask aTask);

        void onError(BaseDownloadTask aTask, Throwable e);
    }

    /**
     * Songs from the latest downloadMusic call, kept until its cache read returns. The callback
     * then clears them.
     */
    private Collection<Music> mPendingMusic;
    /**
     * Base path from the latest downloadMusic call. The asynchronous callback reads it to build
     * download URLs.
     */
    private String basePath;
    ArrayList<DownloadListener> listeners = new ArrayList<>();
    /**
     * Created on first use by downloadMusic or startDownloads and then reused for every task, so
     * every task reports to the same listeners.
     */
    private FileDownloadListener mDownloadListener;

    /**
     * The nested holder is initialised on the first getInstance call, so the manager is built once
     * and only when needed.
     */
    private static final class InstanceHolder{
        private static final DownloadManager INSTANCE = new DownloadManager();
    }



    public static DownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadManager() {}

    public void addListener(DownloadListener listener){
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener){
        listeners.remove(listener);
    }

    /**
     * Returns false for a null path and also when File.exists throws, so callers treat an
     * unreadable path as missing.
     */
    public boolean fileExists(String path){
        boolean result = false;
        try{
            if(path != null){
                result = new File(path).exists();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fire-and-forget: reads the downloaded list, removes the first entry equal to music, writes
     * the list back and posts "download_changed" on completion. Errors are swallowed. If the cache
     * emits nothing, an empty list is written instead.
     */
    public static void removeDownloadedMusic(final Music music){
        CacheProvider.getInstance().getList("key_download_music", Music.class)
                .subscribeOn(Schedulers.io())
                .defaultIfEmpty(new ArrayList<Music>())
                .observeOn(Schedulers.io())
                .map(new Func1<List<Music>,List<Music>>(){
                    @Override
                    public List<Music> call(List<Music> pMusicList) {
                        if(music != null){
                            pMusicList.remove(music);
                        }
                        return pMusicList;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Music>,Observable<List<Music>>>(){
                    @Override
                    public Observable<List<Music>> call(List<Music> pMusicList) {
                        return CacheProvider.getInstance().putList("key_download_music" , pMusicList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        EventBusHelper.post("download_changed");
                    }
                })
                .subscribe(new Action1<List<Music>>() {
                    @Override
                    public void call(List<Music> pMusicList) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /** 观察下载好的音乐 */
    public static Observable<List<Music>> getDownloadedMusic(){
        // Entries are appended to the end of the stored list, so reversing the emitted list in
        // place puts the most recent downloads first. Results arrive on the main thread.
        return CacheProvider.getInstance().getList("key_download_music", Music.class)
                .defaultIfEmpty(new ArrayList<Music>())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> pMusicList) {
                        if(pMusicList != null){
                            Collections.reverse(pMusicList);
                        }
                        return pMusicList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Where the song with this media key was saved, if it was saved under another music folder. */
    public static String getDownloadPath(String key) {
        // The key is appended to AppUtils.getAboutUrl() before the storage lookup.
        return StorageUtils.getDownloadPath(AppUtils.getAboutUrl() + key);
    }

    public static Observable<Integer> getDownloadCount(){
        // An empty cache yields 0 through the default empty list. No observeOn is applied, so the
        // count is delivered on the io thread.
        return CacheProvider.getInstance().getList("key_download_music", Music.class)
                .defaultIfEmpty(new ArrayList<Music>())
                .map(new Func1<List<Music>, Integer>(){
                    @Override
                    public Integer call(List<Music> pMusicList) {
                        return pMusicList == null ? 0 : pMusicList.size();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Nothing runs until subscribed. For each argument found in the in-progress list by equals,
     * its task is paused by id, its partial file is deleted and the entry is removed. Arguments
     * not in the list are ignored. The saved list is emitted on the main thread, then
     * "downloading_changed" is posted.
     */
    public static Observable<List<DownloadingMusic>> removeDownloadingMusic(final DownloadingMusic... downloadingMusic) {
        return CacheProvider.getInstance().getList("key_downloading_music", DownloadingMusic.class)
                .defaultIfEmpty(new ArrayList<DownloadingMusic>())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DownloadingMusic>, List<DownloadingMusic>>(){
                    @Override
                    public List<DownloadingMusic> call(List<DownloadingMusic> pMusicList) {
                        for (DownloadingMusic music : downloadingMusic) {
                            int index = pMusicList.indexOf(music);
                            if(index != -1){
                                // The library task is paused before its file is deleted, so the
                                // transfer stops writing to the removed path.
                                FileDownloader.getImpl().pause(music.id);
                                FileUtils.deleteFile(new File(music.path).getPath());
                                pMusicList.remove(index);
                            }
                        }
                        return pMusicList;
                    }
                })
                .flatMap(new Func1<List<DownloadingMusic>, Observable<List<DownloadingMusic>>>(){
                    @Override
                    public Observable<List<DownloadingMusic>> call(List<DownloadingMusic> pDownloadingMusics) {
                        return CacheProvider.getInstance().putList("key_downloading_music", pDownloadingMusics);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        EventBusHelper.post("downloading_changed");
                    }
                });
    }

    /**
     * Nothing runs until subscribed. Each given song found in the downloaded list loses its file
     * and its entry, and the saved list is emitted on the main thread before "download_changed" is
     * posted.
     */
    public static Observable<List<Music>> deleteDownloadedFiles(final Context context, final Music... music) {
        return CacheProvider.getInstance().getList("key_download_music", Music.class)
                .subscribeOn(Schedulers.io())
                .defaultIfEmpty(new ArrayList<Music>())
                .map(new Func1<List<Music>, List<Music>>(){

                    @Override
                    public List<Music> call(List<Music> pMusicList) {
                        for (Music m : music) {
                            // indexOf uses equals, so if equal duplicates exist, only the first is
                            // removed per argument.
                            int index = pMusicList.indexOf(m);
                            if(index != -1){
                                // The index passed here is the song's position in the list before
                                // its removal on the following lines.
                                if ("1111111111111111111".equals(PlayerController.getCurrentPath())) {
                                    PlayerController.setSpeed(index);
                                }
                                // A failed file delete is ignored, so the list entry is still
                                // removed.
                                try {
                                    FileUtils.deleteFile(m.getDownloadedPath());
                                } catch (Exception e) {

                                }
                                pMusicList.remove(index);
                            }
                        }
                        return pMusicList;
                    }
                })
                .flatMap(new Func1<List<Music>, Observable<List<Music>>>(){

                    @Override
                    public Observable<List<Music>> call(List<Music> pMusicList) {
                        return CacheProvider.getInstance().putList("key_download_music" , pMusicList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        EventBusHelper.post("download_changed");
                    }
                });
    }

    /**
     * Library callbacks for pending and started are ignored. The other callbacks loop over the
     * shared listeners list.
     */
    private FileDownloadListener createTaskListener() {
        // Adapts the library callbacks to DownloadListener, notifying every registered listener
        // in registration order.
        return new FileDownloadListener(){

            @Override
            protected void pending(BaseDownloadTask aTask, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask aTask, int soFarBytes, int totalBytes) {
                for (DownloadListener listener : listeners){
                    listener.onProgress(aTask, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void started(BaseDownloadTask aTask) {
            }

            @Override
            protected void completed(BaseDownloadTask aTask) {
                //保存已经下载完成的音乐到本地
                DownloadManager.this.removeDownloadingTask(aTask.getId()).subscribe(new Action1<List<Music>>() {
                    @Override
                    public void call(List<Music> pMusics) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
                for (DownloadListener listener : listeners){
                    listener.onCompleted(aTask);
                }
            }

            @Override
            protected void paused(BaseDownloadTask aTask, int soFarBytes, int totalBytes) {
                // Pauses reach listeners through onConnected, carrying the byte counts at the
                // moment of pausing.
                for (DownloadListener listener : listeners){
                    listener.onConnected(aTask, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void error(BaseDownloadTask aTask, Throwable throwable) {
                for (DownloadListener listener : listeners){
                    listener.onError(aTask, throwable);
                }
                // The analytics call is wrapped so that a failure there cannot escape the library
                // callback after listeners were told.
                try {
                    AppUtils.logEvent(MainApplication.getAppContext(), "download_error");
                } catch (Exception ignore) {

                }
            }

            @Override
            protected void warn(BaseDownloadTask aTask) {
                // The same task is already queued or running: listeners tell the user it exists.
                for (DownloadListener listener : listeners){
                    listener.onStarted(aTask);
                }
            }
        };
    }

    public void pauseAll() {
        // Pauses every task in the library, whether or not this manager queued it.
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Runs when a task completes. It looks up the in-progress entry with this id, removes it from
     * "key_downloading_music" and adds its song to "key_download_music". If no entry has the id,
     * nothing reaches the later steps, but the stream still completes and posts
     * "download_changed".
     */
    public Observable<List<Music>> removeDownloadingTask(int id){
        return CacheProvider.getInstance().getList("key_downloading_music", DownloadingMusic.class)
                .defaultIfEmpty(new ArrayList<DownloadingMusic>())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<DownloadingMusic>, Observable<DownloadingMusic>>() {

                    @Override
                    public Observable<DownloadingMusic> call(List<DownloadingMusic> pDownloadingMusics) {
                        // Emits the in-progress entries one by one so the following filter can
                        // pick them by id.
                        return Observable.from((Iterable<DownloadingMusic>) pDownloadingMusics);
                    }
                })
                .filter(new Func1<DownloadingMusic, Boolean>() {

                    @Override
                    public Boolean call(DownloadingMusic pDownloadingMusic) {
                        return (pDownloadingMusic.id == id);
                    }
                })
                .flatMap(new Func1<DownloadingMusic, Observable<DownloadingMusic>>() {
                    @Override
                    public Observable<DownloadingMusic> call(DownloadingMusic pDownloadingMusic) {
                        return CacheProvider.getInstance().removeFromList("key_downloading_music", pDownloadingMusic, DownloadingMusic.class);
                    }
                })
                .flatMap(new Func1<DownloadingMusic, Observable<List<Music>>>() {

                    @Override
                    public Observable<List<Music>> call(DownloadingMusic downloadingMusic) {
                        boolean flag = false;
                        Music music = downloadingMusic.musicInfo;
                        // Each media variant of the song maps to its own local path. Files left by
                        // other variants are deleted, so only the just-downloaded file remains.
                        if ((music != null) && (music.avs != null) && (music.avs.size() > 0)) {
                            for (Media m : music.avs) {
                                String localPathNew = music.getLocalPathNew(AppUtils.getAboutUrl() + m.key);
                                // The path just downloaded is skipped, so the finished file itself
                                // is never deleted.
                                if ((localPathNew != null) && localPathNew.equals(downloadingMusic.path)) {
                                    continue;
                                }
                                if (FileUtils.fileExists(localPathNew)) {
                                    flag = true;
                                    MusicDeleteExecutor.deleteMusicAsync(localPathNew);
                                }
                            }
                        }
                        // If another variant's file was found, the song was probably listed
                        // already, so addDownloadedMusic removes the equal entry before appending.
                        // Example: avs keys A and B, the download matches A's path and B's file
                        // exists, so B's file is deleted and the entry is replaced, not
                        // duplicated. Otherwise the song is simply appended.
                        if (flag) {
                            return addDownloadedMusic(music);
                        } else {
                            return CacheProvider.getInstance().appendToList("key_download_music", music, Music.class);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        EventBusHelper.post("download_changed");
                    }
                });
    }

    /**
     * Removes any entry equal to the song and appends it to the end, so a re-download moves to the
     * newest position that getDownloadedMusic shows first.
     */
    private Observable<List<Music>> addDownloadedMusic(final Music downloadedMusic) {
        return CacheProvider.getInstance().getList("key_download_music", Music.class)
                .subscribeOn(Schedulers.io())
                .defaultIfEmpty(new ArrayList<Music>())
                .map(new Func1<List<Music>, List<Music>>(){

                    @Override
                    public List<Music> call(List<Music> pMusicList) {
                        if(downloadedMusic != null){
                            pMusicList.remove(downloadedMusic);
                        }
                        pMusicList.add(downloadedMusic);
                        return pMusicList;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Music>, Observable<List<Music>>>(){

                    @Override
                    public Observable<List<Music>> call(List<Music> pMusicList) {
                        return CacheProvider.getInstance().putList("key_download_music" , pMusicList);
                    }
                });
    }

    /**
     * 正在下载的音乐
     */
    public Observable<List<DownloadingMusic>> getDownloadingMusic() {
        // Emits the cached in-progress list, or an empty list, working on the io thread. Callers
        // choose their own observer thread.
        return CacheProvider.getInstance().getList("key_downloading_music", DownloadingMusic.class)
                .defaultIfEmpty(new ArrayList<DownloadingMusic>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Queues the given entries at their stored URL and path without touching the cache. start with
     * true runs the queue serially, one task at a time.
     */
    public void startDownloads(Collection<DownloadingMusic> musics) {
        if (mDownloadListener == null) {
            mDownloadListener = createTaskListener();
        }
        for (DownloadingMusic m : musics) {
            // setCallbackProgressTimes(20) limits progress callbacks to at most 20 per task.
            FileDownloader.getImpl().create(m.url).setPath(m.path).setListener(mDownloadListener).setCallbackProgressTimes(20).asInQueueTask().enqueue();
        }
        FileDownloader.getImpl().start(mDownloadListener, true);
    }

    public void downloadMusic(final Collection<Music> musics, String basePath) {
        // Low storage only shows a warning. The download still goes ahead.
        if (StorageUtils.isStorageLow()) {
            AppUtils.showToastResId(R.string.download_available_limit_tips);
        }
        if (this.mDownloadListener == null) {
            this.mDownloadListener = createTaskListener();
        }
        if (this.mPendingMusic == null) {
            this.mPendingMusic = new ArrayList<>();
        }
        // The songs are copied into a field because the callback below reads them after this
        // method has subscribed.
        this.mPendingMusic.clear();
        this.mPendingMusic.addAll(musics);
        this.basePath = basePath;
        getDownloadingMusic().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DownloadingMusic>>(){
            @Override
            public void call(List<DownloadingMusic> pDownloadingMusics) {
                try {
                    for (Music music : mPendingMusic) {
                        DownloadingMusic downloadingMusic = buildDownloadingMusic(music, DownloadManager.this.basePath);
                        // Songs whose entry equals one already in progress, or whose target file
                        // already exists, are neither added nor queued.
                        if (!pDownloadingMusics.contains(downloadingMusic) && !fileExists(downloadingMusic.path)) {
                            pDownloadingMusics.add(downloadingMusic);
                            FileDownloader.getImpl().create(downloadingMusic.url).setPath(downloadingMusic.path).setListener(mDownloadListener).setCallbackProgressTimes(20).asInQueueTask().enqueue();
                        }
                    }
                } catch (Exception ignore) {

                }
                // Saving is fire-and-forget on the io scheduler. The queue starts without waiting
                // for it.
                CacheProvider.getInstance().putList("key_downloading_music", pDownloadingMusics).subscribeOn(Schedulers.io()).subscribe();
                FileDownloader.getImpl().start(mDownloadListener, true);
                EventBusHelper.post("downloading_changed");
                // Clearing here keeps a later call from queuing these songs again.
                mPendingMusic.clear();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });

        // When downloadMusic runs on the main thread, the main-thread callback cannot run before
        // this line, so the history receives the full pending list.
        MusicDataManager.pushDownloadHistory(this.mPendingMusic);
    }

    /**
     * Bytes written so far for this id, as reported by the library.
     */
    public long getDownloadedBytes(int downloadId) {
        return FileDownloader.getImpl().getSoFar(downloadId);
    }

    /**
     * Total size for this id, as reported by the library.
     */
    public long getTotalBytes(int downloadId) {
        return FileDownloader.getImpl().getTotal(downloadId);
    }

    public boolean isNotFound(int downloadId) {
        return getStatus(downloadId) == FileDownloadStatus.completed;
    }

    public boolean isCompleted(int downloadId) {
        return getStatus(downloadId) == FileDownloadStatus.completed;
    }

    /**
     * Only pending, connected and progress count as active. Paused, invalid, blockComplete and
     * every status not listed fall through to false.
     */
    public boolean isActive(int downloadId) {
        switch (getStatus(downloadId)) {
        case FileDownloadStatus.pending:
        case FileDownloadStatus.connected:
        case FileDownloadStatus.progress:
            return true;
        case FileDownloadStatus.paused:
        case FileDownloadStatus.INVALID_STATUS:
        case FileDownloadStatus.blockComplete:
        }
        return false;
    }

    public boolean isPaused(int downloadId) {
        return getStatus(downloadId) == FileDownloadStatus.paused;
    }

    /**
     * The library looks up the status by task id, with null passed as the path.
     */
    public int getStatus(int downloadId) {
        return FileDownloader.getImpl().getStatus(downloadId, null);
    }

    /**
     * The id comes from the library's own id generation over URL and path, so it matches the id of
     * the task queued for the same URL and path. Pause and the completion lookup by id rely on
     * this.
     */
    private DownloadingMusic buildDownloadingMusic(Music music, String basePath) {
        String url = music.getDownloadUrlNew(basePath);
        String path = music.getLocalPathNew(url);
        return new DownloadingMusic(FileDownloadUtils.generateId(url, path), url, path, music);
    }
}
