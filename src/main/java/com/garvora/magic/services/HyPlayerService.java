/*
 * Runs music playback as a bound Android service. It keeps the play queue, picks which track comes
 * next, drives a MediaPlayer through a wrapper, and publishes state to one remote callback and to
 * a foreground notification. Every track change by index funnels through playCurrentTrack, which
 * resets the player and calls play; play picks a local or streamed source, openSource sets the
 * data source on an io thread and prepares on the main thread, and onPrepared then asks for audio
 * focus and starts output. When a track completes, onPlayError moves currentIndex to the
 * precomputed nextIndex and starts again, so nextIndex has to be refreshed after each index, queue
 * or mode change. Notification buttons, headset keys, audio focus changes and the noisy-audio
 * broadcast all feed into the same pause, toggle and step methods, and the binder exposes them to
 * clients.
 */
package com.garvora.magic.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.garvora.magic.MainApplication;
import com.garvora.magic.MusicService;
import com.garvora.magic.MusicServiceCallback;
import com.garvora.magic.R;
import com.garvora.magic.activities.AlarmClockRingStartActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.broadcast.HeadsetPlugReceiver;
import com.garvora.magic.broadcast.HyPlayerReceiver;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.manager.CacheProvider;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.model.MyZoneResult;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.FileUtils;
import com.garvora.magic.utils.HeadSetUtils;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.PreferenceUtils;
import com.garvora.magic.utils.StorageUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The two Handlers are created with the no-argument constructor during construction, so they run
 * on the looper of the thread that built the service, and prepare results are observed on
 * AndroidSchedulers.mainThread; the synchronized(this) blocks serialize the queue changes made
 * inside them against calls arriving from binder threads.
 */
public class HyPlayerService extends Service implements HeadSetUtils.HeadSetListener {

    /**
     * Serves as the foreground notification id and also as the what code of notifyHandler's
     * rebuild message; the cover NotificationTarget updates the notification under this same id.
     */
    private static final int NOTIFICATION_ID = 1000;

    /**
     * Debounced command code on commandHandler for the notification's next button.
     */
    private static final int MSG_PLAY_NEXT = 1;

    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_PLAY_OR_PAUSE = "playorpause";
    private static final String ACTION_PLAY_NEXT = "playnext";
    private static final String ACTION_PLAY_COLLECT = "playcollect";

    /**
     * STATE_STOP (3), declared further down, is what pausePlayback sets; isPlaying tests only for
     * STATE_PLAYING and isPaused only for STATE_STOP.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;

    private static final int PLAYBACK_FLAG = 261;

    private final ServiceBinder binder = new ServiceBinder(this);

    /**
     * Start id of the latest onStartCommand, passed to stopSelf on unbind; -1 until the service
     * has been started.
     */
    private int lastStartId = -1;

    private Notification notification;

    /**
     * Position in musics of the track being played, -1 when none. nextIndex is the track
     * onPlayError switches to when the current one ends, and is recomputed through
     * updateNextIndex.
     */
    private int currentIndex = -1;
    private int nextIndex = -1;
    private int playState = STATE_IDLE;
    /**
     * 0 plays the list in order and wraps, 1 keeps the same index (single-track repeat), 2 picks a
     * random index; findPlayableIndex and computeIndex apply these values.
     */
    private int playMode = 0;

    private HeadsetPlugReceiver headsetReceiver;


    /**
     * The play queue; filled from PreferenceUtils by setPlaylist and written back by
     * persistPlaylist after edits. setPlaylist refills this same list object.
     */
    private ArrayList<Music> musics = new ArrayList<>();
    private MediaPlayerWrapper player;
    private AudioManager audioManager;

    /**
     * playlistId is compared with fixed ids to force list order and to skip play recording.
     * streamUrl holds the plain online URL of the current track, or null for local files, and is
     * what onError retries from.
     */
    private String playlistId;
    private String streamUrl;

    /**
     * True while the current track streams from its online path; resolvePlayPath sets it for each
     * track, and it also gates the networkchange broadcast.
     */
    private boolean autoPlay = true;
    private static final int STATE_STOP = 3;
    /**
     * Set when a focus loss paused playback, so a later focus gain resumes only playback that this
     * service paused itself.
     */
    private boolean pausedByFocus = false;


    private BroadcastReceiver screenOnReceiver;

    /**
     * Partial wake lock held for 30 s by the wrapper's completion path and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    private RemoteViews remoteViews;

    /**
     * Once true, set by tearDownNotification, refreshNotification stops posting rebuilds; only
     * setupNotification, which runs from onCreate, clears it.
     */
    private boolean notifyDisabled;

    /**
     * When set, the next requestFocusAndPlay on an unprepared player reopens the current track
     * instead of doing nothing; set by pauseManually.
     */
    boolean resumePending;
    private String cachePath;
    /**
     * Tells findPlayableIndex in shuffle mode to return nextIndex once instead of a random pick,
     * so a placement by queueNext survives one recomputation; playCurrentTrack clears it.
     */
    private boolean forcedNextIndex;
    /**
     * Only set and read through the binder; setPlaylist resets it to false whenever a playlist is
     * loaded. zoneMusicIds below is scratch data filled during isInMyZone and nulled again before
     * it returns.
     */
    private boolean zoneRequested;
    private List<String> zoneMusicIds;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same ServiceBinder, which holds only a weak reference back to
        // this service.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // With reference counting off, the single release in onDestroy frees the lock however many
        // timed acquires happened before.
        this.wakeLock.setReferenceCounted(false);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.player = new MediaPlayerWrapper(this);
        this.screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Forwards a screen-on event only while a track is actually playing.
                if (isPlaying()) {
                    HyPlayerReceiver.sendScreenOn();
                }
            }
        };
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(this.screenOnReceiver, screenFilter);
        // Registers controlReceiver, which onDestroy unregisters; unregisterReceiver throws for a
        // receiver that was never registered, so this has to happen during creation.
        setupNotification();
        HeadSetUtils.getInstance().setHeadSetListener(this);
        HeadSetUtils.getInstance().open(this);
        // Downloader setup and the restore of the saved playlist share one try; if a step throws,
        // the rest are skipped and the service starts with whatever queue it already had, empty on
        // a fresh create.
        try {
            FileDownloader.setup(this);
            com.liulishuo.filedownloader.util.FileDownloadUtils.setDefaultSaveRootPath(
                    StorageUtils.getMusicDirectory(this, PreferenceUtils.isSavePath()));
            setPlaylist(PreferenceUtils.loadPlaylist());

        } catch (Exception ex) {
        }
        // Placed after the try so the headphone-unplug handling is registered even when the
        // restore failed.
        registerNoisyReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wrapper's MediaPlayer is released and the field nulled; the focus listener and
        // headset callbacks test player for null before using it.
        player.release();
        player = null;
        wakeLock.release();
        // Also unregisters controlReceiver, which setupNotification registered in onCreate.
        audioManager.abandonAudioFocus(audioFocusListener);
        unregisterReceiver(screenOnReceiver);
        unregisterReceiver(noisyReceiver);
        unregisterReceiver(controlReceiver);
        tearDownNotification();
        HeadSetUtils.getInstance().removeHeadSetListener(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops the service only if no newer start request arrived after lastStartId; returning
        // true makes Android call onRebind when a client binds again.
        stopSelf(lastStartId);
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.lastStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends a status code to the single registered callback; any exception, such as a
     * RemoteException from a dead client process, is dropped so playback never fails because of
     * the listener.
     */
    private void dispatchCallback(int code) {
        try {
            if (binder.getCallback() != null) {
                binder.getCallback().onStatus(code);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports a play or pause state change and rebuilds the notification so its play button
     * follows isPlaying.
     */
    private void notifyPlayStarted() {
        dispatchCallback(MusicPlayAction.MUSIC_PLAY_STATE_CHANGED);
        refreshNotification();
    }

    /**
     * Reports a track change and rebuilds the notification with the new title and cover.
     */
    private void notifyPlayChanged() {
        dispatchCallback(MusicPlayAction.TRACK_CHANGED);
        refreshNotification();
    }

    /**
     * Reports that nothing further will play; unlike the two methods above it leaves the
     * notification as it is.
     */
    private void notifyStopped() {
        dispatchCallback(MusicPlayAction.TRACK_ENDED);
    }

    private void setDownloadRootPath(String path) {
        FileDownloadUtils.setDefaultSaveRootPath(path);
    }


    /**
     * Jumps to index and plays it. An index at or beyond the queue size is ignored; a negative
     * index passes the check, and playCurrentTrack then only resets the player.
     */
    public void setCurrentIndex(int index) {
        synchronized (this) {
            if (musics.size() >= 0 && musics.size() > index) {
                this.currentIndex = index;
                requestPlay();
            }
        }
    }

    /**
     * Opens one track. The player should already be reset by the caller; this method only sets the
     * source, marks the state PREPARING and reports it, and sound starts later from onPrepared
     * through requestFocusAndPlay.
     */
    public void play(final Music music) {
        synchronized (this) {
            if (music == null) {
                return;
            }
            // cachePath ends up holding the track id, which the binder hands out through
            // getAlbumName.
            setCachePath(music.id);
            String playPath = resolvePlayPath(music);
            // With no usable path the state and the player are left untouched.
            if (null == playPath) {
                return;
            }
            setPlayState(STATE_PREPARING);
            // Online paths are opened through getVideoCache().getProxyUrl. streamUrl keeps the plain URL for
            // the retries in onError.
            if (isAutoPlay()) {
                setStreamUrl(playPath);
                try {
                    player.openSource(getVideoCache().getProxyUrl(playPath));
                } catch (Exception e) {
                }
            } else {
                // Downloaded and cached paths are handed to MediaPlayer directly, without the
                // proxy.
                player.openSource(playPath);

            }
            notifyPlayStarted();

            AppUtils.logEvent(this, "MUSIC_PLAY_COUNT");
        }
    }

    /**
     * Proxy server shared through MainApplication; play uses it to turn an online URL into a
     * caching local proxy URL.
     */
    private com.danikula.videocache.HttpProxyCacheServer getVideoCache() {
        return MainApplication.getCacheServer();
    }

    /**
     * Chooses the source in priority order: a downloaded file that exists on disk, then any
     * non-null cached path, then the online path. Only the online case sets autoPlay, which play
     * uses to route through the proxy and remember streamUrl; the local cases clear streamUrl so
     * onError has no network URL to retry for them.
     */
    private String resolvePlayPath(Music music) {
        String path;
        path = music.getDownloadedPath();
        if (FileUtils.fileExists(path)) {
            setAutoPlay(false);
            setStreamUrl(null);
        } else {
            path = music.getCachedPath();
            if (path != null) {
                setAutoPlay(false);
                setStreamUrl(null);
            } else {
                setAutoPlay(true);
                path = music.getOnlinePath();
            }
        }
        return path;
    }

    private void setNextIndex(int index) {
        nextIndex = index;
        // Also resets the player when the queue is empty, so a cleared queue does not keep the old
        // track loaded.
        if (player != null && (musics == null || musics.isEmpty())) {
            player.reset();
        }
    }

    private void updateNextIndex() {
        setNextIndex(getNextIndex());
    }

    /**
     * Runs from the wrapper's onCompletion when the current MediaPlayer finishes. It reports the
     * finished track's labels, advances currentIndex to nextIndex and plays it, then sends a rank
     * update only when the finished track passed its duration check. If nextIndex is -1,
     * playCurrentTrack sees a negative index and plays nothing.
     */
    void onPlayError() {
        Music music = null;
        if (currentIndex > -1 && currentIndex < musics.size()) {
            // The finished track is read before currentIndex moves, so the labels and the rank
            // belong to it and not to the next track.
            music = musics.get(currentIndex);
            MusicDataManager.addLabelsFromList(music.labels, 2).subscribe();
        }
        currentIndex = nextIndex;
        requestPlay();
        notifyPlayChanged();
        try {
            if (music != null) {
                if (music.isPassedDuration()) {
                    HyPlayerReceiver.sendUdpRank(music.id, playlistId, music.getAllSingerIds());
                }
            }
        } catch (Exception e) {
        }
        AppUtils.logEvent(this, "MUSIC_PLAY_F_COUNT");
    }

    /**
     * Every path that starts a track by index goes through here.
     */
    private void requestPlay() {
        playCurrentTrack();
    }

    private void restartPlay() {
        playCurrentTrack();
    }

    /**
     * Resets the player, clamps currentIndex down to the last track when it is past the end, plays
     * that track and then precomputes nextIndex from the new position. Example: with 4 tracks and
     * currentIndex 6 it plays index 3. forcedNextIndex is cleared first, so the nextIndex computed
     * for the new track in shuffle mode is a fresh random pick.
     */
    private void playCurrentTrack() {
        forcedNextIndex = false;
        synchronized (this) {
            resetPlayer();
            if (musics.size() != 0) {
                if (currentIndex >= musics.size()) {
                    currentIndex = musics.size() - 1;
                }
                if (currentIndex >= 0) {
                    play(musics.get(currentIndex));
                    updateNextIndex();
                }
            }
        }
    }

    /**
     * Returns -1 for an empty queue and the last index when currentIndex is past the end;
     * otherwise it steps from currentIndex in the current mode.
     */
    private int getNextIndex() {

        if (musics == null || musics.isEmpty()) {
            return -1;
        }
        if (currentIndex >= musics.size()) {
            return musics.size() - 1;
        }
        return getNextPlayable(currentIndex);
    }

    private int getNextPlayable(int index) {
        return findPlayableIndex(index, playMode);
    }

    /**
     * Steps from index according to mode, then skips tracks marked unplayable. index is first
     * clamped into range; mode 0 adds one and wraps, so with 5 tracks index 4 gives 0; mode 2
     * picks any index at random; mode 1 keeps index. An unplayable last track yields -1; any other
     * unplayable track restarts the search from it using playMode, with single-track repeat
     * treated as list order. Example: 5 tracks, from 1 in mode 0, track 2 unplayable: the search
     * restarts at 2 and returns 3.
     */
    private int findPlayableIndex(int index, int mode) {
        int sz = musics.size();
        if (index < 0) {
            index = 0;
        } else if (index >= sz) {
            index = sz - 1;
        }
        // This fixed playlist id always steps in list order, whatever the requested mode.
        if ("2222222222222222222".equals(playlistId)) {
            mode = 0;
        }
        // 2: 随机播放，0: 列表循环
        if (mode == 2) {
            // A queueNext placement wins once over the random pick; the flag is cleared so the
            // following call is random again.
            if (forcedNextIndex) {
                forcedNextIndex = false;
                return nextIndex;
            }
            Random random = new Random();
            index = random.nextInt(sz);
        } else if (mode == 0) {
            index++;
            if (index >= sz) {
                index = 0;
            }
        }
        // 跳过不能播放的歌曲
        if (index > -1 && sz > index && musics.get(index) != null && musics.get(index).mIsCanNotPlay()) {
            // An unplayable last track ends the search with -1 instead of wrapping, which callers
            // treat as the end of the queue.
            if (sz == index + 1) {
                return -1;
            }
            return findPlayableIndex(index, playMode == 1 ? 0 : playMode);
        }
        return index;
    }

    /**
     * Starts output only when audio focus is granted, first broadcasting the audio session id so
     * audio effect control panels can attach. A prepared player simply starts; with no prepared
     * player it reopens the current track if pauseManually or a playAt preview left a pending
     * flag, and otherwise does nothing. onPrepared calls this as well, which is how each newly
     * opened track begins playing.
     */
    public void requestFocusAndPlay() {
        if (audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Intent audio_effects_intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            audio_effects_intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            audio_effects_intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            sendBroadcast(audio_effects_intent);
            if (player.isPrepared()) {
                player.start();
                playState = STATE_PLAYING;
                notifyPlayStarted();
            } else if (isResumePending()) {
                setResumePending(false);
                requestPlay();
            } else if (deferredPlay) {
                deferredPlay = false;
                requestPlay();
            }

        }
    }

    /**
     * On transient or permanent focus loss, pauses only if something was playing and records that
     * in pausedByFocus; on regain it resumes only when that flag is set. Permanent loss also gives
     * focus back, so resuming needs a fresh request through requestFocusAndPlay.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                HyPlayerService.this.pausedByFocus = isPlaying();
                if (pausedByFocus && player != null) {
                    pausePlayback();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (pausedByFocus && player != null) {
                    HyPlayerService.this.pausedByFocus = false;
                    requestFocusAndPlay();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                audioManager.abandonAudioFocus(audioFocusListener);
                HyPlayerService.this.pausedByFocus = isPlaying();
                if (pausedByFocus && player != null) {
                    pausePlayback();
                }
            }
        }
    };

    /**
     * Only a prepared player is reset; an unprepared one, still preparing or never opened, is left
     * alone and playState is not changed.
     */
    public void resetPlayer() {
        if (player != null && player.isPrepared()) {
            player.reset();
            playState = STATE_IDLE;
        }
    }


    /**
     * Does nothing unless playState is STATE_PLAYING. It closes the audio effect session, pauses,
     * and sets STATE_STOP, which isPaused reports.
     */
    public void pausePlayback() {
        synchronized (this) {
            if (isPlaying()) {
                Intent audio_effects_intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                audio_effects_intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
                audio_effects_intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                sendBroadcast(audio_effects_intent);
                player.pause();
                playState = STATE_STOP;
                // Uses the state-changed code for pausing too; the rebuilt notification shows the
                // play icon because isPlaying is now false.
                notifyPlayStarted();


            }
        }
    }

    /**
     * Steps with computeIndex, treating single-track repeat as list order. In list mode
     * computeIndex moves one position back and wraps from 0 to the last track, so with 5 tracks
     * and currentIndex 0 the new index is 4. A result of -1 only reports TRACK_ENDED and leaves
     * currentIndex as it was.
     */
    public void playNext() {
        // Drops any pending preview from playAt, so a later focus grant does not start another
        // track on top of this one.
        deferredPlay = false;
        if (musics == null || musics.size() == 0) {
            return;
        }
        synchronized (this) {
            resetPlayer();
            // 单曲循环时按列表顺序切换
            int i = computeIndex(currentIndex, playMode == 1 ? 0 : playMode);
            if (i < 0) {
                notifyStopped();
            } else {
                currentIndex = i;
                setPlayState(STATE_PREPARING);
                requestPlay();
                notifyPlayChanged();
            }

        }
    }

    /**
     * Steps with findPlayableIndex, treating single-track repeat as list order; in list mode that
     * moves one position forward and wraps, for example with 5 tracks from index 4 to 0. The
     * notification's next button and the headset pause key both end up here.
     */
    public void playPrevious() {
        deferredPlay = false;
        if (musics == null || musics.size() == 0) {
            return;
        }
        synchronized (this) {
            resetPlayer();
            int i = findPlayableIndex(currentIndex, playMode == 1 ? 0 : playMode);
            if (i < 0) {
                notifyStopped();
            } else {
                currentIndex = i;
                setPlayState(STATE_PREPARING);
                requestPlay();
                notifyPlayChanged();
            }

        }
    }

    /**
     * Pauses when playing; every other state, including paused and idle, goes through
     * requestFocusAndPlay. Exceptions are swallowed so a notification or headset press cannot
     * bring the service down.
     */
    private void togglePlayPause() {
        try {
            if (isPlaying()) {
                pausePlayback();
            } else {
                requestFocusAndPlay();
            }
        } catch (Exception e) {
        }
    }

    /**
     * -1 tells callers that no track is prepared yet.
     */
    public long getPosition() {
        return player != null && player.isPrepared() ? player.getPosition() : -1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the index computeIndex would pick from currentIndex in the current mode; in shuffle
     * mode each call is a new random pick.
     */
    public int getPreviousIndex() {
        return getNextIndexOf(currentIndex);
    }

    public int getNextIndexOf(int index) {
        return computeIndex(index, playMode);
    }

    /**
     * Counterpart of findPlayableIndex that steps backwards. Mode 0 goes from 0 to the last index
     * and otherwise one down; mode 2 picks at random; other modes keep index. Unplayable picks are
     * skipped: the last track gives -1, index 0 hands over to the forward search from 0, and any
     * other index recurses further down. Example: 5 tracks, from 3 with track 2 unplayable, the
     * recursion from 2 gives 1. The queue must not be empty, since nextInt(0) throws in shuffle
     * mode.
     */
    public int computeIndex(int index, int mode) {
        int sz = musics.size();
        if (mode == 2) {
            Random random = new Random();
            index = random.nextInt(sz);
        } else if (mode == 0) {
            if (index == 0) {
                index = sz - 1;
            } else {
                index--;
                // An index of -1, meaning no current track, becomes -2 above and is lifted to 0
                // here.
                if (index < 0) {
                    index = 0;
                }
            }
        }
        if (index > -1 && sz > index && musics.get(index) != null && musics.get(index).mIsCanNotPlay()) {
            if (sz == index + 1) {
                return -1;
            }
            if (index == 0) {
                return getNextPlayable(index);
            } else {
                return computeIndex(index, playMode == 1 ? 0 : playMode);
            }
        }
        return index;
    }

    /**
     * 0 when nothing is prepared or the player throws.
     */
    public long getDuration() {
        try {
            if (player.isPrepared()) {
                return player.getDuration();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Clamps the target into 0..duration before seeking and returns the clamped value; for a
     * 200000 ms track a request for 250000 seeks to 200000. Returns -1 when nothing is prepared or
     * the seek throws.
     */
    public long seekTo(long pos) {
        try {
            if (player.isPrepared()) {
                long i;
                if (pos < 0) {
                    i = 0;
                } else if (pos > player.getDuration()) {
                    i = player.getDuration();
                } else {
                    i = pos;
                }
                return player.seekTo(i);
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * With playNew the upcoming track is recomputed at once, so a mode switch affects what follows
     * the current track; without it the old nextIndex stays until the next track change.
     */
    public void setPlayMode(int repeatMode, boolean playNew) {
        playMode = repeatMode;
        if (playNew) {
            updateNextIndex();
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * -1 once the player has been released.
     */
    public int getAudioSessionId() {
        try {
            synchronized (this) {
                return player != null ? player.getAudioSessionId() : -1;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == STATE_STOP;
    }


    /**
     * Reloads the saved playlist first, so index refers to the stored order. With preview it only
     * selects the track and sets deferredPlay, leaving playback to the next requestFocusAndPlay;
     * otherwise it plays at once.
     */
    public void playAt(int index, boolean preview) {
        setPlaylist(PreferenceUtils.loadPlaylist());
        if (preview) {
            currentIndex = index;
            deferredPlay = true;
            return;
        }
        deferredPlay = false;
        setCurrentIndex(index);
    }

    private void setResumePending(boolean resumePending) {
        this.resumePending = resumePending;
    }

    private boolean isResumePending() {
        return resumePending;
    }

    /**
     * Set by a playAt preview and cleared by playNext, playPrevious and by requestFocusAndPlay
     * when it starts the selected track.
     */
    private boolean deferredPlay;


    /**
     * Pauses while marking a resume as pending. playState is forced to STATE_PLAYING first because
     * pausePlayback acts only in that state; the pending flag lets requestFocusAndPlay reopen the
     * track later if the player is no longer prepared. onError calls this when the network is
     * down.
     */
    public void pauseManually() {
        setResumePending(true);
        setPlayState(STATE_PLAYING);
        pausePlayback();
    }

    private void ignoreIndex(int index) {
    }

    /**
     * Removes a track and keeps the indices on the same songs. Example: 5 tracks, currentIndex 3
     * and nextIndex 4; removing 1 leaves currentIndex 2 and nextIndex 3. Removing the current
     * track clamps the index and moves on through playPrevious, and an empty queue stops playback.
     * The queue is saved before these adjustments run.
     */
    private void removeAt(int index) {
        if (index >= 0 && musics != null && index < musics.size()) {
            musics.remove(index);
            persistPlaylist();
            if (musics.isEmpty()) {
                resetPlayer();
                notifyStopped();
            } else if (currentIndex > index) {
                --currentIndex;
                if (nextIndex > index) {
                    --nextIndex;
                }
            } else if (currentIndex == index) {
                if (currentIndex >= musics.size()) {
                    currentIndex = musics.size() - 1;
                }
                playPrevious();
            } else if (nextIndex == index) {
                updateNextIndex();
            }
        }
    }

    /**
     * Empties the queue in memory only; unlike removeAt it does not call persistPlaylist.
     */
    private void clearPlaylist() {
        if (musics != null) {
            musics.clear();
            currentIndex = -1;
            resetPlayer();
            notifyStopped();
        }
    }

    /**
     * null when no valid track is selected.
     */
    private Music getCurrentMusic() {
        return currentIndex >= 0 && currentIndex < musics.size() ? musics.get(currentIndex) : null;
    }

    private void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private boolean isAutoPlay() {
        return autoPlay;
    }

    private String getStreamUrl() {
        return streamUrl;
    }

    private void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    private int getPlayState() {
        return playState;
    }

    private void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * A null playlist leaves the queue unchanged. currentIndex is not touched, so callers that
     * load a new playlist pick the index themselves.
     */
    private void setPlaylist(Playlist playlist) {
        if (playlist != null) {
            setZoneRequested(false);
            playlistId = playlist.id;
            musics.clear();
            musics.addAll(playlist.musics);
        }
    }

    private String getCachePath() {
        return cachePath;
    }

    private void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Broadcasts only while the current track streams from its online path.
     */
    private void notifyNetworkChange() {
        if (isAutoPlay()) {
            sendBroadcast(new Intent("networkchange"));
        }
    }

    /**
     * Builds the base foreground notification and registers the receiver for its four button
     * actions. The first rebuild message carries arg1 1, which hides the controller row; every
     * later refresh uses sendEmptyMessage, whose arg1 is 0, and so shows the row.
     */
    private void setupNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        IntentFilter ifa = new IntentFilter();
        ifa.addAction(ACTION_CLOSE);
        ifa.addAction(ACTION_PLAY_OR_PAUSE);
        ifa.addAction(ACTION_PLAY_NEXT);
        ifa.addAction(ACTION_PLAY_COLLECT);
        registerReceiver(controlReceiver, ifa);
        long now = System.currentTimeMillis();
        builder.setSmallIcon(R.mipmap.ic_launcher_small);
        builder.setWhen(now);
        String cs = "为发现音乐而生";
        builder.setTicker(cs);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        notification = builder.build();
        notification.tickerText = cs;
        // The ongoing and no-clear flags keep the notification from being swiped away while the
        // service is in the foreground.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Tapping the body brings MainActivity's launcher task to the front, as a launcher icon
        // tap would.
        notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notifyHandler.sendMessage(notifyHandler.obtainMessage(NOTIFICATION_ID, 1, 1));
        setNotificationSuppressed(false);

    }

    /**
     * Suppresses further refreshes and removes the foreground notification; playback state is not
     * changed here.
     */
    private void tearDownNotification() {
        setNotificationSuppressed(true);
        stopForeground(true);
    }

    /**
     * Rebuilds the notification from scratch on each message: new RemoteViews, a new cover target,
     * the four button intents, the current track's title, singer text and collect icon, then the
     * controller row and play icon, and finally republishes it with startForeground. Glide loads
     * the cover into the NotificationTarget, which updates the notification under the same id when
     * the bitmap arrives, so text appears first and the cover later.
     */
    private Handler notifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFICATION_ID:
                    remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notify_view);
                    coverTarget = new NotificationTarget(getApplicationContext(), remoteViews, R.id.ivCover, notification, NOTIFICATION_ID);
                    bindNotificationAction(ACTION_CLOSE, R.id.close);
                    bindNotificationAction(ACTION_PLAY_OR_PAUSE, R.id.btnPlayControl);
                    bindNotificationAction(ACTION_PLAY_NEXT, R.id.btnPlayNext);
                    bindNotificationAction(ACTION_PLAY_COLLECT, R.id.btnPlayCollect);
                    if (musics.size() > 0 && currentIndex > -1 && currentIndex < musics.size()) {
                        Music music = null;
                        try {
                            music = musics.get(currentIndex);
                        } catch (Exception ex) {
                        }
                        if (music != null) {
                            remoteViews.setTextViewText(R.id.tvTitle, music.name);
                            remoteViews.setTextViewText(R.id.tvDesc, music.getAllSinger() + music.returnRemark());
                            // Shows lock_collected when AppPrefs lists this track id and
                            // lock_collect otherwise.
                            remoteViews.setImageViewResource(R.id.btnPlayCollect, AppPrefs.containsMusicId(music.id) ? R.drawable.lock_collected : R.drawable.lock_collect);
                            try {
                                if (!TextUtils.isEmpty(music.getCoverImgurl())) {
                                    Glide.with(getApplicationContext()).load(music.getCoverImgurl()).asBitmap().fitCenter().placeholder(R.mipmap.notify_icon).into(coverTarget);
                                }
                            } catch (Exception ex) {
                            }

                        }
                    }
                    notification.contentView = remoteViews;
                    // arg1 1 comes only from setupNotification, before any track has been played.
                    if (msg.arg1 == 1) {
                        remoteViews.setViewVisibility(R.id.llController, View.GONE);
                    } else {
                        remoteViews.setViewVisibility(R.id.llController, View.VISIBLE);
                        int resId = isPlaying() ? R.drawable.btn_player_pause : R.drawable.btn_player_play;
                        remoteViews.setImageViewResource(R.id.btnPlayControl, resId);
                    }
                    try {
                        startForeground(NOTIFICATION_ID, notification);
                    } catch (Exception ex) {
                    }
                    // Each rebuild also sends the network-change broadcast while streaming.
                    notifyNetworkChange();
                    break;
            }
        }
    };

    NotificationTarget coverTarget;

    /**
     * The PendingIntents share request code 0 but differ in action, so every button gets its own
     * intent.
     */
    private void bindNotificationAction(String action, int id) {
        if (remoteViews != null) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(action), 0);
            remoteViews.setOnClickPendingIntent(id, pendingIntent);
        }
    }

    /**
     * Posts a rebuild to notifyHandler unless the notification was closed.
     */
    private void refreshNotification() {
        if (!notifyDisabled) {
            setNotificationSuppressed(false);
            if (notifyHandler != null) {
                notifyHandler.sendEmptyMessage(NOTIFICATION_ID);
            }
        }
    }

    private void setZoneRequested(boolean zoneRequested) {
        this.zoneRequested = zoneRequested;
    }

    private boolean isZoneRequested() {
        return zoneRequested;
    }

    /**
     * Receives the notification button broadcasts. Play/pause is ignored while a track is
     * preparing. Next and collect are debounced: pending messages are removed and one is posted
     * 300 ms later, so rapid taps produce a single action. Close removes the notification and
     * pauses playback.
     */
    BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_PLAY_OR_PAUSE.equals(intent.getAction())) {
                if (getPlayState() != HyPlayerService.STATE_PREPARING) {
                    togglePlayPause();
                    AppUtils.logEvent(MainApplication.getContext(), "NOTIFY_PLAY_OR_PAUSE");
                }
            } else if (ACTION_PLAY_NEXT.equals(intent.getAction())) {
                commandHandler.removeMessages(MSG_PLAY_NEXT);
                commandHandler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, 300);
                AppUtils.logEvent(MainApplication.getContext(), "NOTIFY_PLAY_NEXT");
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                tearDownNotification();
                AppUtils.logEvent(MainApplication.getContext(), "NOTIFY_VIEW_CLOSE");
                if (isPlaying()) {
                    pausePlayback();
                }
            } else if (ACTION_PLAY_COLLECT.equals(intent.getAction())) {
                commandHandler.removeMessages(MSG_PLAY_COLLECT);
                commandHandler.sendEmptyMessageDelayed(MSG_PLAY_COLLECT, 300);
                AppUtils.logEvent(MainApplication.getContext(), "NOTIFY_PLAY_COLLECT");
            }
        }
    };

    private static final int MSG_PLAY_COLLECT = 3;

    /**
     * Runs the debounced notification actions: MSG_PLAY_NEXT calls playPrevious and
     * MSG_PLAY_COLLECT refreshes the collect icon; failures are swallowed.
     */
    private Handler commandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_PLAY_NEXT) {
                    playPrevious();
                } else if (msg.what == MSG_PLAY_COLLECT) {
                    updateCollectButton();
                }
            } catch (Exception e) {
            }
        }
    };

    private void setNotificationSuppressed(boolean notifyDisabled) {
        this.notifyDisabled = notifyDisabled;
    }

    /**
     * Wraps one MediaPlayer at a time and tracks whether it has been prepared, since MediaPlayer
     * offers no such query. It holds the service weakly and reports completions and errors back to
     * it, including retries for failed streams.
     */
    final static class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        private MediaPlayer mediaPlayer = new MediaPlayer();
        private boolean prepared = false;
        private final WeakReference<HyPlayerService> serviceRef;
        private String lastRetryUrl;

        private MediaPlayerWrapper(HyPlayerService service) {
            this.serviceRef = new WeakReference<>(service);
            mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
        }

        /**
         * 打开播放源
         */
        private void openSource(final String path) {
            // Replaces a player that release() nulled, or one whose reset throws, such as one
            // already released after a failed prepare, so each open starts from an idle player.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
            }
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
            }
            prepareAsyncSource(mediaPlayer, path, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepared is set before requestFocusAndPlay so that call takes its start
                    // branch.
                    prepared = true;
                    HyPlayerService service = serviceRef.get();
                    if (service != null) {
                        service.requestFocusAndPlay();
                        final int index = service.currentIndex;
                        if (index >= 0 && service.musics != null && service.musics.size() > 0 && index < service.musics.size()) {
                            // Plays from these fixed playlist ids are not recorded.
                            if (!"3333333333333333333".equals(service.playlistId) && !"7777777777777777777".equals(service.playlistId) && !"8888888888888888888".equals(service.playlistId)) {
                                Music music = service.musics.get(index);
                                if (music != null) {
                                    // Recording runs on its own thread and its result is not
                                    // awaited.
                                    MusicDataManager.recordPlay(music).subscribeOn(Schedulers.newThread()).subscribe();
                                }
                            }
                        }
                    }
                }
            });

        }


        /**
         * Attaches the listeners, then splits preparation across threads: setDataSource runs on an
         * io thread, where it may block on network URLs, and prepareAsync is called back on the
         * main thread. A failure in either step is printed and the player stays unprepared, so
         * playState stays PREPARING.
         */
        private void prepareAsyncSource(MediaPlayer mediaPlayer, final String path, MediaPlayer.OnPreparedListener listener) {
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                Observable.create(subscriber -> setDataSourceAsync(path, mediaPlayer, subscriber)).subscribeOn(Schedulers.io()).onBackpressureBuffer(100L).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> prepareAsync(path, mediaPlayer, result), MediaPlayerWrapper::printError);
            } catch (Exception e) {
            }
        }

        /**
         * Emits true and completes once the source is set; on IOException or
         * IllegalArgumentException it releases the player and emits the error. Nothing is emitted
         * after the subscriber has unsubscribed.
         */
        static void setDataSourceAsync(String path, MediaPlayer mediaPlayer, Subscriber subscriber) {
            try {
                mediaPlayer.setDataSource(path);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            } catch (IOException e) {
                mediaPlayer.release();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            } catch (IllegalArgumentException e) {
                mediaPlayer.release();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }


        /**
         * A prepareAsync failure releases the player; the wrapper keeps that instance until
         * openSource's reset fails on it and replaces it.
         */
        static void prepareAsync(String url, MediaPlayer mediaPlayer, Object result) {
            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                mediaPlayer.release();
            }
        }

        static void printError(Throwable throwable) {
            throwable.printStackTrace();
        }
        private boolean isPrepared() {
            return prepared;
        }

        public void start() {
            mediaPlayer.start();
        }

        /**
         * Stops a playing player before resetting and clears prepared; on failure the exception is
         * swallowed and prepared keeps its old value.
         */
        public void reset() {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                prepared = false;
            } catch (Exception e) {
            }
        }

        /**
         * After this openSource has to create a new player; getAudioSessionId is the only accessor
         * here that checks for the null field.
         */
        public void release() {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }

        public void pause() {
            mediaPlayer.pause();
        }

        public long getDuration() {
            return mediaPlayer.getDuration();
        }

        public long getPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        public long getBufferedPosition() {
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            return mediaPlayer.getCurrentPosition();
        }

        public long seekTo(long position) {
            // The cast to int limits positions to the int range of milliseconds; the requested
            // value is returned as given.
            mediaPlayer.seekTo((int) position);
            return position;
        }

        public void setVolume(float volume) {
            mediaPlayer.setVolume(volume, volume);
        }

        public void setAudioSessionId(int sessionId) {
            mediaPlayer.setAudioSessionId(sessionId);
        }

        public int getAudioSessionId() {
            return mediaPlayer == null ? -1 : mediaPlayer.getAudioSessionId();
        }

        public void releaseListeners() {
        }

        /**
         * 播放失败时候的事件
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // 忽略 -38 错误
            if (what == -38) {
                return true;
            }
            // Without a network the track is paused with a pending resume instead of being
            // retried.
            if (!NetworkUtils.isNetworkAvailable(MainApplication.getContext())) {
                try {
                    serviceRef.get().pauseManually();
                } catch (Exception e) {
                }
            } else {
                // With a network, a streamed track is retried from its plain URL, not the proxy
                // URL: a .wav URL is swapped for .aac and reopened; otherwise the URL is reopened
                // once with an hour-based query appended. lastRetryUrl remembers that URL, so a
                // further failure of the same track is not retried. Example: x.wav fails and x.aac
                // opens; x.aac fails and x.aac with the query opens; one more failure stops.
                try {
                    HyPlayerService service = serviceRef.get();
                    if (service != null) {
                        String streamUrl = service.getStreamUrl();
                        if (streamUrl != null) {
                            if (streamUrl.contains(".wav")) {
                                String aacUrl = streamUrl.replace(".wav", ".aac");
                                service.setStreamUrl(aacUrl);
                                openSource(aacUrl);
                            } else {
                                if (!streamUrl.equals(lastRetryUrl)) {
                                    lastRetryUrl = streamUrl;
                                    openSource(streamUrl + "?" + AppUtils.getHourKey());
                                    AppUtils.logEvent(MainApplication.getContext(), "ERROR_M_P_NEW");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Returning true tells MediaPlayer the error was handled, so onCompletion is not
            // called for it.
            return true;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // A completion from the current player advances the queue through onPlayError. A
            // completion from any other player holds the wake lock for 30 s, releases the current
            // player and reports TRACK_ENDED.
            if (mp == mediaPlayer) {
                serviceRef.get().onPlayError();
            } else {
                serviceRef.get().wakeLock.acquire(30000);
                mediaPlayer.release();
                serviceRef.get().notifyStopped();
            }
        }
    }

    /**
     * Binder handed to clients. Each method forwards to one service member, and that member
     * decides the meaning: for example getShuffleMode returns playState, getAudioSessionId returns
     * currentIndex and getTrackTitle returns playlistId.
     */
    private static final class ServiceBinder extends MusicService.MusicServiceStub {

        private final WeakReference<HyPlayerService> serviceRef;
        /**
         * Only one callback is held; registering another replaces it.
         */
        private MusicServiceCallback callback;

        public MusicServiceCallback getCallback() {
            return callback;
        }

        private ServiceBinder(HyPlayerService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void registerListener(MusicServiceCallback listener) throws RemoteException {
            callback = listener;
        }

        @Override
        public void skipTo(int id) throws RemoteException {
            serviceRef.get().setCurrentIndex(id);
        }

        @Override
        public void play() throws RemoteException {
            // Resets a prepared player without starting anything.
            serviceRef.get().resetPlayer();
        }

        @Override
        public void pause() throws RemoteException {
            serviceRef.get().pausePlayback();
        }

        @Override
        public void stop() throws RemoteException {
            // Requests focus and starts or resumes playback.
            serviceRef.get().requestFocusAndPlay();
        }

        @Override
        public void next() throws RemoteException {
            serviceRef.get().playNext();
        }

        @Override
        public void previous() throws RemoteException {
            serviceRef.get().playPrevious();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return serviceRef.get().isPlaying();
        }

        @Override
        public long getDuration() throws RemoteException {
            return serviceRef.get().getDuration();
        }

        @Override
        public long getPosition() throws RemoteException {
            return serviceRef.get().getPosition();
        }

        @Override
        public long seekTo(long position) throws RemoteException {
            return serviceRef.get().seekTo(position);
        }

        @Override
        public void setTrackFavorite(int index, boolean playnew) throws RemoteException {
            // Sets playMode to index and uses playnew as the recompute flag.
            serviceRef.get().setPlayMode(index, playnew);
        }

        @Override
        public int getRepeatMode() throws RemoteException {
            return serviceRef.get().getPlayMode();
        }

        @Override
        public int getShuffleMode() throws RemoteException {
            // Returns playState: 0 idle, 1 preparing, 2 playing, 3 paused.
            return serviceRef.get().getPlayState();
        }

        @Override
        public int getAudioSessionId() throws RemoteException {
            // Returns the current queue index.
            return serviceRef.get().getCurrentIndex();
        }

        @Override
        @Deprecated
        public int[] getQueueIds() throws RemoteException {
            return null;
        }

        @Override
        public String getTrackTitle() throws RemoteException {
            // Returns the current playlist id.
            return serviceRef.get().playlistId;
        }

        @Override
        public void removeFromQueue(int id) throws RemoteException {
            serviceRef.get().ignoreIndex(id);
        }

        @Override
        public void deleteTrack(int loc) throws RemoteException {
            // Removes the track at loc through removeAt.
            serviceRef.get().removeAt(loc);
        }

        @Override
        public void clearQueue() throws RemoteException {
            serviceRef.get().clearPlaylist();
        }

        @Override
        public boolean isFavorite() throws RemoteException {
            // True while the current track streams from its online path.
            return serviceRef.get().isAutoPlay();
        }

        @Override
        public String getArtistName() throws RemoteException {
            // The plain stream URL, or null for local tracks.
            return serviceRef.get().getStreamUrl();
        }

        @Override
        public String getAlbumName() throws RemoteException {
            // The current track id as stored by play.
            return serviceRef.get().getCachePath();
        }

        @Override
        public void setAutoPlay(boolean autoPlay) throws RemoteException {
            // Sets the zoneRequested flag, which isShuffling below reads back.
            serviceRef.get().setZoneRequested(autoPlay);
        }

        @Override
        public boolean isShuffling() throws RemoteException {
            return serviceRef.get().isZoneRequested();
        }

        @Override
        public void setCrossfade(int songPosition, boolean preview) throws RemoteException {
            // Selects songPosition through playAt, with preview deferring playback.
            serviceRef.get().playAt(songPosition, preview);
        }

        @Override
        public void setTrack(Music music) throws RemoteException {
            // Places the track right after the current one through queueNext.
            serviceRef.get().queueNext(music);
        }

        @Override
        public Music getCurrentTrack() throws RemoteException {
            return serviceRef.get().getCurrentMusic();
        }

        @Override
        public void shutdown() throws RemoteException {
            // Starts the alarm clock activity.
            serviceRef.get().openAlarmClock();
        }

        @Override
        public void setSleepTimer(int pos) throws RemoteException {
            // Forwards pos as a setting id to onSettingChanged.
            serviceRef.get().onSettingChanged(pos);
        }

        @Override
        public void release() throws RemoteException {
            // Pauses through pauseManually, leaving a resume pending.
            serviceRef.get().pauseManually();
        }

        @Override
        public void loadPlaylist(String id) throws RemoteException {
            // Uses the argument as the downloader's default save root path.
            serviceRef.get().setDownloadRootPath(id);
        }

    }

    public void onSettingChanged(int settingId) {
        // Only the pause setting has an effect, and only while playing.
        if (settingId == AppConstants.SETTING_PAUSE && isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Pauses when audio output is about to become noisy, such as when headphones are unplugged.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                AppLogger.logInfo("断开耳机");
                if (HyPlayerService.this.isPlaying()) {
                    pausePlayback();
                }
            }
        }
    };

    private void registerNoisyReceiver() {
        IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, noisyFilter);
    }


    public void openAlarmClock() {
        Intent alarmClockIntent = new Intent(this, AlarmClockRingStartActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context, which has no task of its own.
        alarmClockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(alarmClockIntent);
    }


    /**
     * Re-reads the zone membership of the current track, sets the collect icon on the live
     * notification (lock_collect when the id is found, lock_collected otherwise), republishes it,
     * and broadcasts the membership for tracks with an id. It returns early while the notification
     * has no content view.
     */
    private void updateCollectButton() {
        try {
            if (notification.contentView == null) {
                return;
            }
            if (musics.size() > 0 && currentIndex > -1 && currentIndex < musics.size()) {
                Music music = musics.get(currentIndex);
                if (music != null) {
                    boolean isInMyZone = isInMyZone(music.id);
                    notification.contentView.setImageViewResource(R.id.btnPlayCollect, isInMyZone ? R.drawable.lock_collect : R.drawable.lock_collected);
                    startForeground(NOTIFICATION_ID, notification);
                    if (!TextUtils.isEmpty(music.id)) {
                        HyPlayerReceiver.sendNotifyCollect(isInMyZone);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Moves or inserts music right after the current track and points nextIndex at it. Example:
     * [A,B,C,D] with C current (2), queueing A removes it, currentIndex drops to 1, and A goes in
     * at 2, giving [B,C,A,D]. A track not yet queued goes in at currentIndex+1, which is 0 when
     * nothing is selected. indexOf relies on Music equality.
     */
    public void queueNext(Music music) {
        if (musics == null || music == null) {
            return;
        }
        int index = musics.indexOf(music);
        if (index == -1) {
            musics.add(currentIndex + 1, music);
        } else {
            if (index == currentIndex) {
                return;
            }
            if (currentIndex < index) {
                musics.remove(index);
                musics.add(currentIndex + 1, music);
            } else {
                musics.remove(index);
                --currentIndex;
                musics.add(currentIndex + 1, music);
            }
        }
        // Single-track repeat keeps nextIndex on the current track; other modes point it at the
        // inserted one, and the flag set below makes one shuffle recompute keep that choice.
        if (this.playMode == 1) {
            this.nextIndex = this.currentIndex;
        } else {
            this.nextIndex = this.currentIndex + 1;
        }
        persistPlaylist();
        forcedNextIndex = true;
    }


    /**
     * Saves the queue under the current playlist id with an empty second field.
     */
    private void persistPlaylist() {
        PreferenceUtils.savePlaylist(new Playlist(playlistId, "", musics));
    }

    @Override
    public void onPlayClick() {
        // The headset play key toggles play and pause.
        if (player != null) {
            togglePlayPause();
            AppUtils.logEvent(this, "headset_play");
        }
    }

    @Override
    public void onPauseClick() {
        // The headset pause key steps through playPrevious, the same path as the notification's
        // next button.
        if (player != null) {
            try {
                playPrevious();
            } catch (Exception ex) {
            }
            AppUtils.logEvent(this, "headset_next");
        }
    }

    @Override
    public void onNextClick() {
    }


    /**
     * Looks up the cached zone result and tests membership. The check runs right after subscribe,
     * so it sees the ids only if the cache delivers during subscribe; otherwise zoneMusicIds is
     * still null here and the result is false. The field is nulled before returning so the next
     * call starts without ids.
     */
    private boolean isInMyZone(final String musicId) {
        CacheProvider.getInstance().get("myzone", MyZoneResult.class).defaultIfEmpty(new MyZoneResult()).subscribe(this::setZoneMusicIds, HyPlayerService::logError);
        boolean isIn = zoneMusicIds != null && zoneMusicIds.contains(musicId);
        if (zoneMusicIds != null) {
            zoneMusicIds.clear();
        }
        zoneMusicIds = null;
        return isIn;
    }

    void setZoneMusicIds(MyZoneResult myZoneResult) {
        zoneMusicIds = myZoneResult.musicIds;
    }

    /**
     * Logs a failed zone lookup; isInMyZone then finds no ids and returns false.
     */
    static void logError(Throwable th) {
        AppLogger.logInfo("*****3.0.8***获取异常*******" + th.getMessage());
    }
}
