/*
 * Plays a queue of Music tracks in the background and exposes playback control to other components
 * through a binder stub. A Playlist event fills the queue. playAt, the skip methods and track
 * completion then go through loadCurrent and playMusic, where resolvePath picks either a
 * downloaded file or the online path. MultiPlayer sets the data source on an RxJava io thread and
 * prepares it on the main thread, and its onPrepared callback calls play(), which requests audio
 * focus before starting. Shared state lives in the service: currentIndex, nextIndex, playerState
 * (0 stopped, 1 buffering, 2 playing, 3 paused), playMode and the removed-index marks. Every index
 * choice reads this state. Play-state and track-change events are posted on the event bus, and the
 * service's own onEvent handler rebuilds the foreground notification from them.
 */
package com.garvora.magic.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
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
import android.view.View;
import android.widget.RemoteViews;

import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.activities.LockScreenActivity;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.aidl.MusicServiceStub;
import com.garvora.magic.broadcast.HeadsetPlugReceiver;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.utils.FileSizeFormatter;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.NetworkUtils;
import com.garvora.magic.utils.UserManager;
import com.garvora.magic.constants.CurrentMusicEvent;
import com.garvora.magic.constants.NetWorkEnum;
import com.garvora.magic.constants.NetworkStateEvent;
import com.garvora.magic.constants.UmengEventEnum;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.network.UdpReporter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The service is bound through onBind and stopped in onUnbind. onCreate must run first because it
 * creates the player, the wake lock, the receivers and the notification that later calls rely on.
 */
public class MusicService extends Service {

    /**
     * Serves both as the foreground notification id and as the message code that
     * notificationHandler switches on.
     */
    private static final int NOTIFICATION_ID = 1000;
    /**
     * trackHandler runs skipToPrevious for this code and skipToNext for any other message code.
     */
    private static final int MSG_SKIP_PREVIOUS = 1;
    /**
     * Broadcast actions fired by the notification buttons. setupNotification registers
     * controlReceiver for close, play/pause and next.
     */
    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_PLAY_PAUSE = "playorpause";
    private static final String ACTION_PLAY_PREVIOUS = "playpre";
    private static final String ACTION_PLAY_NEXT = "playnext";
    /**
     * resolveIndex and findPlayableIndex step through the queue according to these values. Any
     * other value leaves the index in place, as single mode does.
     */
    private static final int PLAY_MODE_LIST = 0;
    private static final int PLAY_MODE_SINGLE = 1;
    private static final int PLAY_MODE_SHUFFLE = 2;
    private static final int UNUSED_CODE =261;

    /**
     * A single binder instance is created per service and handed to every client in onBind.
     */
    private final IBinder binder = new MusicBinder(this);
    /**
     * Set to null in onDestroy, so every later call that reaches the player depends on the service
     * still being alive.
     */
    private MultiPlayer player;

    /**
     * Configured in onCreate. onCompletion takes it with a timeout when a player other than the
     * current one finishes.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Holds the id from the most recent onStartCommand. It stays -1 if the service was only bound.
     */
    private int startId = -1;
    /**
     * Position in musics of the track being played. -1 means none, and loadCurrent clamps a value
     * past the end to the last index.
     */
    private int currentIndex = -1;
    /**
     * Index that advanceToNext moves to when the current track completes. It is recomputed through
     * computeNextIndex whenever a track is loaded, the mode changes or a mark affects it.
     */
    private int nextIndex = -1;
    private int reserved =  0;
    // 0 stopped, 1 buffering, 2 playing, 3 paused
    private int playerState = 0;
    /**
     * Changed only through setPlayMode, which also recomputes nextIndex.
     */
    private int playMode = PLAY_MODE_LIST;

    /** list of currently playing tracks */
    private ArrayList<Music> musics = new ArrayList<Music>();
    /**
     * Indexes marked unplayable by markTrackRemoved, kept in insertion order without duplicates.
     * removeTrack shifts them down when an earlier entry is deleted, and loadPlaylist clears them.
     */
    private ArrayList<Integer> removedIndexes = new ArrayList<Integer>();
    /**
     * buildShuffleOrder appends 0..size-1 and shuffles. The list is a permutation of the queue
     * only if it was empty before the call.
     */
    private ArrayList<Integer> shuffleOrder = new ArrayList<>();

    /**
     * True when the current track streams from its online path, false when a local file was found.
     * resolvePath sets it, and sendNetworkChangeBroadcast checks it.
     */
    private boolean autoPlay = true;
    private String playlistId;
    /**
     * Online path of the current track, or null for a local file. onError reads it to retry a
     * stream.
     */
    private String currentPath;

    private AudioManager audioManager;
    /**
     * Remembers whether a focus loss interrupted active playback, so that a later focus gain
     * resumes only in that case.
     */
    private boolean pausedByFocus = false;

    /**
     * Pauses on focus loss and resumes on regain only when the pause came from focus. Focus
     * changes other than the three handled here are ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient loss, for example an incoming call: record whether music was playing, and
            // pause if it was.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pausedByFocus = isPlaying();
                if (pausedByFocus && player != null) {
                    MusicService.this.pause();
                }
            } else {
                // Regaining focus resumes only when pausedByFocus is set, and clears it first so
                // that a second gain does nothing.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (pausedByFocus && player != null) {
                        pausedByFocus = false;
                        MusicService.this.play();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    // A permanent loss also gives focus up, so play() has to request it again
                    // before the next start.
                    audioManager.abandonAudioFocus(audioFocusListener);
                    pausedByFocus = isPlaying();
                    if (pausedByFocus && player != null) {
                        MusicService.this.pause();
                    }
                }
            }
        }
    };

    private BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /** 屏幕锁屏广播接收 */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        // Registered in onCreate for SCREEN_OFF only. Whenever the screen goes off while
        // isPlaying() is true, it opens LockScreenActivity over the lock screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON))
                    && isPlaying()) {

                Intent intentLockScreen = new Intent(MusicService.this, LockScreenActivity.class);
                // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK on
                // Android.
                intentLockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentLockScreen);
            }
        }
    };
    private HeadsetPlugReceiver headsetReceiver;
    private ComponentName componentName;

    /**
     * Every client receives the same MusicBinder, which forwards calls to this service through a
     * weak reference.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Receivers registered here are unregistered in onDestroy, and that includes controlReceiver,
     * which setupNotification registers, so the two methods must stay paired.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBusHelper.register(this);

        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                this.getClass().getName());
        // Without reference counting, one release() frees the lock however many times acquire()
        // ran.
        wakeLock.setReferenceCounted(false);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // MultiPlayer keeps only a weak reference back to this service.
        player = new MultiPlayer(this);
        IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenOnReceiver, screenOnFilter);
        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenOffFilter);
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter(
                AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetReceiver, intentFilter);
        // Registers controlReceiver and posts the first notification build with the controls
        // hidden.
        setupNotification();
    }

    @Override
    public void onDestroy() {
        // Releases the player before clearing the field. Afterwards getAudioSessionId returns -1
        // because it checks for null.
        super.onDestroy();
        EventBusHelper.unregister(this);
        player.release();
        player = null;
        wakeLock.release();
        unregisterReceiver(screenOnReceiver);
        unregisterReceiver(screenOffReceiver);
        unregisterReceiver(headsetReceiver);
        // controlReceiver was registered in setupNotification, called from onCreate.
        unregisterReceiver(controlReceiver);
        hideNotification();
        UserManager.setRunning(false);
        com.garvora.magic.utils.Logger.info("*****MusicService播放器******被回收****************");

    }

    /**
     * stopSelf with an id stops the service only if that id matches the latest start request.
     * Returning true asks the system to call onRebind on later binds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        stopSelf(startId);
        return true;
    }

    /**
     * Stores the latest start id for onUnbind.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only the upper bound is checked. A negative index still reaches loadCurrent, which stops
     * playback and then starts nothing because currentIndex is below 0.
     */
    public void playAt(int index) {
        synchronized (this) {
            if (musics.size() >= 0 && musics.size() > index) {
                currentIndex = index;
                startCurrent();
            }
        }
    }

    /**
     * Marks the state as buffering, then hands the path to MultiPlayer, whose onPrepared callback
     * calls play().
     */
    public void playMusic(Music music) {
        synchronized (this) {
            if(music != null){
                // resolvePath sets autoPlay and may clear currentPath, so it has to run before
                // autoPlay is read on the next lines.
                String path = resolvePath(music);
                // State 1 is buffering. The change event is posted before the data source is set,
                // so listeners see buffering immediately.
                setPlayerState(1);
                if (autoPlay) {
                    setCurrentPath(path);
                }
                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.MUSIC_PLAY_STATE_CHANGED));
                // Returns before the track is ready. Errors surface later through the subscriber
                // in setDataSourceImpl or through onError.
                player.setDataSource(path);
            }
        }
    }

    /**
     * Uses the downloaded path, or else the download location derived from the track's key. If
     * that file exists it is played locally. Otherwise the online path is used and autoPlay is
     * turned on.
     */
    private String resolvePath(Music music) {
        String path = music.getDownloadedPath();
        if (path == null) {
            path = DownloadManager.getDownloadPath(music.getAvsKey());
        }
        // For a local file currentPath is cleared, so onError later finds no path and skips the
        // stream retry.
        if (FileSizeFormatter.fileExists(path)) {
            setAutoPlay(false);
            setCurrentPath(null);
        } else {
            setAutoPlay(true);
            path = music.getOnlinePath();
        }
        return path;
    }

    /**
     * Stores the index that advanceToNext will use. When the queue is empty it also stops the
     * player.
     */
    private void setNextTrack(int next) {
        this.nextIndex = next;
        if (player != null) {
            if (musics != null && !musics.isEmpty()) {
                Logger.info("*****Player播放器***setNextTrack***mPlayPos:" + currentIndex + "**mNextPlayPos:" + nextIndex);
            } else {
                player.stop();
            }
        }
    }

    /**
     * Each call adds one entry per track, so three tracks add 0, 1 and 2 in random order.
     */
    private void buildShuffleOrder() {
        int size = musics.size();
        for (int i = 0; i < size; i++) {
            shuffleOrder.add(i);
        }
        Collections.shuffle(shuffleOrder);
    }

    private void updateNextTrack() {
        setNextTrack(computeNextIndex());
    }

    /**
     * Runs from MultiPlayer.onCompletion. It records labels for the track that just finished
     * (musicNext holds that finished track), moves to nextIndex and starts it. If the finished
     * track passed its duration check, it is reported over UDP.
     */
    public void advanceToNext() {
        Logger.debug("*****Player播放器**播放前*prepareToNext***mPlayPos:" + currentIndex + "***mNextPlayPos:" + nextIndex);
        Music musicNext = null;
        // Only a valid index is read. After an empty queue or currentIndex == -1 the label and
        // report steps are skipped.
        if (currentIndex > -1 && currentIndex < musics.size()) {
            musicNext = musics.get(currentIndex);
            MusicLabelManager.recordLabels(musicNext.labels, 2).subscribe();
        }
        // If nextIndex is -1, because the queue is exhausted or every entry is marked, loadCurrent
        // stops playback and starts nothing.
        currentIndex = nextIndex;
        Logger.debug("*****Player播放器**播放后*prepareToNext**mPlayPos:" + currentIndex);
        startCurrent();
        EventBusHelper.post(MusicPlayAction.action(1));
        EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_CHANGED));
        // The report is sent after the new track has started loading, using the finished track's
        // id and the current playlist id.
        if (musicNext != null && musicNext.isPassedDuration()){
            UdpReporter.reportMessage(musicNext.id, playlistId, musicNext.getAllSingerIds());
        }
    }

    private void startCurrent() {
        loadCurrent(false);
    }

    private void reloadCurrent() {
        loadCurrent(false);
    }

    /**
     * Synchronized with the other queue methods because binder calls can arrive on other threads.
     * The force flag does not change the behaviour.
     */
    private void loadCurrent(boolean force) {
        synchronized (this) {
            // The old track is stopped first so that MultiPlayer can reset and reuse its
            // MediaPlayer for the new source.
            stopPlayback();
            if(musics.size()!=0) {
                // A playlist swap can leave currentIndex past the end. For example, index 7 with a
                // new 5-track queue plays index 4.
                if (currentIndex >= musics.size()) {
                    currentIndex = musics.size() - 1;
                }
                if (currentIndex >= 0) {
                    playMusic(musics.get(currentIndex));
                    updateNextTrack();
                }
            }

        }
    }

    /**
     * Returns -1 when the queue is empty or every entry is marked removed, the last index when
     * currentIndex is out of range, and otherwise resolveIndex's choice for the current mode.
     */
    private int computeNextIndex() {
        // Comparing the counts works because removedIndexes never holds duplicates and removeTrack
        // drops a deleted index from it.
        if (musics == null || musics.isEmpty() || musics.size() == removedIndexes.size()) {
            return -1;
        }

        int index = currentIndex;

        // With 3 tracks and currentIndex 5 this returns 2 without consulting the mode.
        if (index >= musics.size()) {
            return musics.size() - 1;
        }
        return nextIndexFrom(index);
    }
    private int nextIndexFrom(int index){
        return resolveIndex(index, playMode);
    }


    /**
     * Clamps the start into range, steps forward once in list mode (wrapping to 0), picks at
     * random in shuffle mode, and keeps the index in single mode. Marked and flagged entries are
     * then skipped by recursing.
     */
    private int resolveIndex(int index, int playMode) {
        int count = musics.size();
        // A negative start such as -1 becomes 0 first, so in list mode it resolves to 1.
        if (index < 0) {
            index = 0;
        }
        if (index >= count) {
            index = count - 1;
        }

        // A new Random on every call, so shuffle may pick the current track again.
        if (playMode == PLAY_MODE_SHUFFLE) {
            Random random = new Random();
            index = random.nextInt(count);
        } else if (playMode == PLAY_MODE_LIST) {
            // With 4 tracks, index 3 wraps to 0. The other modes never advance here.
            index++;
            if (index >= count) {
                index = 0;
            }
        }

        // A marked entry is skipped. For example, with 4 tracks in list mode, current 1 and index
        // 2 marked, the recursion continues from 2 and returns 3.
        if (removedIndexes.contains(index)) {
            if (count == removedIndexes.size()) {
                index = -1;
            } else if (playMode == PLAY_MODE_SINGLE) {
                // Single mode would pick the same marked index again, so it steps forward in list
                // mode instead.
                index = resolveIndex(index, PLAY_MODE_LIST);
            } else {
                // nextIndexFrom uses the service's playMode field, not this call's playMode
                // argument.
                index = nextIndexFrom(index);
            }
        } else if(index > -1  && count > index && musics.get(index).mIsRemove() ){
            com.garvora.magic.utils.Logger.info("**********下架歌曲下标****" + index);
            // A flagged entry at the last position ends the queue with -1 and does not wrap. For
            // example, at current 2 of 4 with index 3 flagged, the result is -1.
            if(count == index + 1){
                index = -1;
            }else {
                index = resolveIndex(index, playMode == PLAY_MODE_SINGLE ? PLAY_MODE_LIST : playMode);
            }
        }else {
            com.garvora.magic.utils.Logger.info("**********执行播放歌曲下标****" + index);
        }

        return index;
    }



    /**
     * Does nothing unless audio focus is granted. If the player is prepared it starts and sets
     * state 2. If not, and a network error was flagged, it clears the flag and reloads the current
     * track.
     */
    public void play() {
        Logger.debug("*****Player播放器***play***mPlayPos:" + currentIndex);
        // Requesting focus again while already holding it is allowed. The same listener is used,
        // so the focus handling above stays in effect.
        int status = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Announces the audio session so that audio effect control panels can attach to it.
            // pause() sends the matching close broadcast.
            Intent i = new Intent(
                    AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                    getAudioSessionId());
            i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME,
                    getPackageName());
            sendBroadcast(i);
            if (player.isInitialized()) {
                player.start();
                playerState = 2;
                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.MUSIC_PLAY_STATE_CHANGED));
                Logger.debug("*****Player播放器***play***开始");
            } else if (hasNetworkError()){
                // Retries happen only through this path. Pressing play after a failed load reloads
                // the track, while an unflagged unprepared player is left alone.
                Logger.debug("*****Player播放器***play***未加载完成***重试*");
                setNetworkError(false);
                startCurrent();
            }
        }
    }


    /**
     * A player that is still preparing is not stopped, and playerState is not changed for it.
     */
    public void stopPlayback() {
        if (player != null && player.isInitialized()) {
            player.stop();
            playerState = 0;
        }
    }

    /**
     * Only acts from state 2. The network-error handler forces state 2 first so that this branch
     * runs.
     */
    public void pause() {
        synchronized (this) {
            if (playerState == 2) {

                Intent i = new Intent(
                        AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                i.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                        getAudioSessionId());
                i.putExtra(AudioEffect.EXTRA_PACKAGE_NAME,
                        getPackageName());
                sendBroadcast(i);
                player.pause();
                playerState = 3;
                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.MUSIC_PLAY_STATE_CHANGED));
            }
        }
    }

    /**
     * Stops the current track, picks the index through findPlayableIndex and loads it. In list
     * mode this moves back one: index 3 gives 2, and index 0 replays 0.
     */
    public void skipToNext() {
        synchronized (this) {
            stopPlayback();
            // Single mode is replaced by list mode so that a skip always changes track when more
            // than one is playable.
            currentIndex = findPlayableIndex(currentIndex, playMode == PLAY_MODE_SINGLE ? PLAY_MODE_LIST : playMode);
            setPlayerState(1);
            startCurrent();
            EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_CHANGED));
            EventBusHelper.post(MusicPlayAction.action(2));
        }
    }

    /**
     * Moves through resolveIndex, which goes forward in list mode and wraps. With 5 tracks, index
     * 4 gives 0.
     */
    public void skipToPrevious() {
        synchronized (this) {
            stopPlayback();
            // This local nextIndex hides the field of the same name. The field is refreshed later
            // by startCurrent.
            int nextIndex = resolveIndex(currentIndex, playMode == PLAY_MODE_SINGLE ? PLAY_MODE_LIST : playMode);
            // When nothing is playable, playback has already been stopped above, so only
            // TRACK_ENDED is posted.
            if (nextIndex < 0) {
                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_ENDED));
                return;
            }
            currentIndex = nextIndex;
            setPlayerState(1);
            startCurrent();
            EventBusHelper.post(MusicPlayAction.action(1));
            EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_CHANGED));
        }
    }

    /**
     * Returns milliseconds from the MediaPlayer, or -1 before it is prepared.
     */
    public long getPosition() {
        if (player.isInitialized()) {
            return player.getPosition();
        }
        return -1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Computes the index with findPlayableIndex and the current mode rather than reading the
     * nextIndex field. In shuffle mode each call may return a different value.
     */
    public int getNextIndex() {
        return findPlayableIndexFrom(currentIndex);
    }

    /**
     * Uses the service's current playMode.
     */
    public int findPlayableIndexFrom(int index){
       return findPlayableIndex(index,playMode);

    }
    /**
     * In list mode this steps back one index and stops at 0 without wrapping. For example, 3 gives
     * 2 and 0 gives 0. Shuffle picks at random and single keeps the index. Marked or flagged
     * entries are skipped by stepping on, in list mode where single mode would keep the index, and
     * forward from index 0.
     */
    public int findPlayableIndex(int index, int playMode) {
        // Uses the unclamped index, unlike resolveIndex, so callers must pass an index within the
        // queue.
        int count = musics.size();
        if (playMode == PLAY_MODE_SHUFFLE) {
            Random random = new Random();
            index = random.nextInt(count);
        } else if (playMode == PLAY_MODE_LIST) {
            index--;
            if (index < 0) {
                index = 0;
            }
        }
        // With 4 tracks in list mode and only index 0 marked, starting from 1 steps back to 0 and
        // then forward through resolveIndex, so the result is 1 again.
        if (removedIndexes.contains(index)) {
            if (count == removedIndexes.size()) {
                index = -1;
            } else if (playMode == PLAY_MODE_SINGLE) {
                index = findPlayableIndex(index, PLAY_MODE_LIST);
            } else if (playMode == PLAY_MODE_LIST && index == 0) {
                // At index 0 in list mode, stepping back cannot move, so the search goes forward
                // instead.
                index = resolveIndex(index, PLAY_MODE_LIST);
            } else {
                // The recursion uses the service's playMode field rather than the playMode
                // parameter.
                index = findPlayableIndexFrom(index);
            }
        }else if(index > -1  && count > index && musics.get(index).mIsRemove() ) {
            com.garvora.magic.utils.Logger.info("**********下架歌曲下标****" + index);
            // A flagged last entry gives -1 here too, whichever mode is active.
            if(count == index + 1){
                index = -1;
            }else if(index==0){
                // From a flagged index 0 the search goes forward through resolveIndex, which for
                // list mode returns 1 or the next playable entry after it.
                index =nextIndexFrom(index);
            }else {
                index = findPlayableIndex(index, playMode == PLAY_MODE_SINGLE ? PLAY_MODE_LIST : playMode);
            }
        }
        return index;
    }

    /**
     * Milliseconds from the MediaPlayer. Both the unprepared case and any thrown exception give 0.
     */
    public long getDuration() {
        try {
            if (player.isInitialized()) {
                return player.getDuration();
            }
            return 0;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Clamps into [0, duration]. For example, a 180000 ms track asked to seek to 200000 seeks to
     * 180000 and returns that value. It returns -1 before preparation or on an exception.
     */
    public long seekTo(long position) {
        try {
            if (player.isInitialized()) {
                if (position < 0) {
                    position = 0;
                } else if (position > player.getDuration()) {
                    position = player.getDuration();
                }
                return player.seekTo(position);
            }
            return -1;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Reached from the binder. Recomputing nextIndex right away makes the new mode apply to the
     * next completion.
     */
    private void setPlayMode(int playMode) {
        this.playMode = playMode;
        updateNextTrack();
    }

    private int getPlayMode() {
        return playMode;
    }

    /**
     * Synchronized with the other service methods that read the player, and returns -1 once
     * onDestroy has cleared the player.
     */
    public int getAudioSessionId() {
        synchronized (this) {
            return player == null ? -1 : player.getAudioSessionId();
        }
    }

    /**
     * Reflects the state this service tracks, not a query of the MediaPlayer.
     */
    public boolean isPlaying() {
        return playerState == 2;
    }

    /**
     * Set by a network ERROR event or a failed data source, and cleared when play() retries.
     */
    boolean networkError;

    public boolean isPaused() {
        return playerState == 3;
    }

    /**
     * A playlist posted on the event bus replaces the queue. Nothing starts until a client calls
     * playAt or a skip method.
     */
    public void onEvent(Playlist playlist) {
        loadPlaylist(playlist);
    }

    private void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    private boolean hasNetworkError(){
        return networkError;
    }

    /**
     * Only the ERROR state is handled. It flags the error and pauses, so that a later play()
     * reloads the track.
     */
    public void onEvent(NetworkStateEvent networkStateEvent) {
        if (networkStateEvent.state==NetWorkEnum.ERROR){
            setNetworkError(true);
            // Forcing state 2 lets pause() pass its state check even while the track is buffering,
            // so the state ends at 3 and the change event is posted.
            setPlayerState(2);
            pause();
        }
    }

    /**
     * Marks an index without deleting it. Duplicates are ignored, and out-of-range indexes do
     * nothing.
     */
    private void markTrackRemoved(int index) {
        if (index < 0 || index >= musics.size()) {
            return;
        }
        if (!removedIndexes.contains(index)) {
            removedIndexes.add(index);
        }
        // When the marked track is the queued next track, the next index is recomputed. When it is
        // the current track, skipToPrevious moves forward to a playable one.
        if (nextIndex == index) {
            updateNextTrack();
        } else if (currentIndex == index) {
            skipToPrevious();
        }
    }

    /**
     * Deletes an entry and keeps every stored index pointing at the same tracks by shifting values
     * above the deleted one.
     */
    private void removeTrack(int index) {
        if (index < 0 || index >= musics.size()) {
            return;
        }
        musics.remove(index);
        // Integer.valueOf makes this remove the matching value rather than the element at that
        // position.
        removedIndexes.remove(Integer.valueOf(index));
        // Marks at [1, 4] become [1, 3] after removing index 2.
        for (int i = 0; i < removedIndexes.size(); i++) {
            if (removedIndexes.get(i) > index) {
                removedIndexes.set(i, removedIndexes.get(i) - 1);
            }
        }
        // An emptied queue stops playback and posts TRACK_ENDED. currentIndex keeps its value, and
        // loadCurrent ignores it while the queue is empty.
        if (musics.isEmpty()) {
            stopPlayback();
            EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_ENDED));
        } else if (currentIndex == index) {
            // Removing the last track while it plays moves currentIndex to the new last index
            // before the skip.
            if (currentIndex >= musics.size()) {
                currentIndex--;
            }
            // With 5 tracks, current 2 and index 2 removed, currentIndex 2 now names the old
            // fourth track, and the skip in list mode moves on from there to index 3.
            nextIndex = -1;
            skipToPrevious();
        } else if (nextIndex == index) {
            // The current track sits after the removed one, so its index drops by one before the
            // next index is recomputed from it.
            if (currentIndex > index) {
                currentIndex--;
            }
            updateNextTrack();
        } else {
            if (currentIndex > index) {
                currentIndex--;
            }
            // Neither stored index was the removed one, so each is only shifted to keep pointing
            // at its track.
            if (nextIndex > index) {
                nextIndex--;
            }
        }
    }

    /**
     * Empties the queue, stops the player and posts TRACK_ENDED for listeners.
     */
    private void clearQueue() {
        musics.clear();
        stopPlayback();
        EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_ENDED));
    }

    /**
     * Lets a client ask for the current track to be re-posted. Nothing is posted when no valid
     * track is selected.
     */
    private void postMusicEvent() {
        if (currentIndex >= 0 && currentIndex < musics.size()) {
            EventBusHelper.post(new CurrentMusicEvent(musics.get(currentIndex)));
        }
    }

    private void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private boolean isAutoPlay() {
        return autoPlay;
    }

    private String getCurrentPath() {
        return currentPath;
    }

    private void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    private int getPlayerState() {
        return playerState;
    }

    private void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    /**
     * Replaces the queue contents and clears the loading flag. currentIndex and nextIndex keep
     * their old values until the next load clamps or recomputes them.
     */
    private void loadPlaylist(Playlist playlist) {
        loading = false;
        playlistId = playlist.id;
        // The tracks are copied into the existing list, so later changes to playlist.musics do not
        // alter the queue.
        musics.clear();
        for (Music track : playlist.musics) {
            musics.add(track);
        }
        // Marks refer to positions in the old queue, so they are dropped with it.
        removedIndexes.clear();
    }

    /**
     * Marks are stored in insertion order. Sorting makes the copy ascending, so [4, 1] is returned
     * as [1, 4].
     */
    private int[] getRemovedIndexes() {
        int[] result = new int[removedIndexes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = removedIndexes.get(i);
        }
        Arrays.sort(result);
        return result;
    }

    /**
     * Wraps the current MediaPlayer and an optional next one. It prepares sources asynchronously,
     * sets initialized once a source is prepared, and feeds completion and error callbacks back to
     * the service.
     */
    static final class MultiPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        /**
         * Can be replaced in setDataSource and is set to null by release, after which
         * setDataSource builds a new one.
         */
        private MediaPlayer mediaPlayer = new MediaPlayer();

        /**
         * A separately prepared player that setNextDataSource chains after the current one.
         */
        private MediaPlayer nextPlayer;

        /**
         * True only between onPrepared and the next stop() or release(). The service checks it
         * before every MediaPlayer call that requires a prepared state.
         */
        private boolean initialized = false;

        /**
         * A weak reference lets the service be collected while a prepare is still in flight. The
         * callbacks check for null before using it.
         */
        private final WeakReference<MusicService> serviceRef;

        public MultiPlayer(MusicService service) {
            serviceRef = new WeakReference<>(service);
            // The MediaPlayer wake mode keeps the CPU awake while audio plays with the screen off.
            mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
        }

        /**
         * Reuses the current MediaPlayer after reset(). A new one is built if none exists or if
         * reset throws.
         */
        public void setDataSource(final String path) {
            if(mediaPlayer == null){
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
            }
            try {
                mediaPlayer.reset();
            }catch (Exception exception){
                com.garvora.magic.utils.Logger.info("*****MultiPlayer播放器***XXXXX*setDataSourceImpl***reset()*"+exception.getMessage());
                exception.printStackTrace();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
            }
            // The prepared callback marks the player ready, starts playback through
            // service.play(), and adds the current track to recent history unless the playlist id
            // is one of the three fixed ids listed.
            setDataSourceImpl(mediaPlayer, path, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.verbose("*****MultiPlayer播放器***DDDDD*setDataSource*setDataSourceImpl-onPrepared mIsInitialized:" + initialized);
                    // Set before play() so that play() sees a prepared player and starts it.
                    initialized = true;
                    MusicService service = serviceRef.get();
                    if (service != null) {
                        Logger.verbose("*****MultiPlayer播放器***EEEEE*setDataSource*setDataSourceImpl-onPrepared service");
                        // The track index is read after play(), so a queue change between the load
                        // and this callback decides which track is added to recent history.
                        service.play();
                        int mPlayPos = service.currentIndex;
                        if (mPlayPos >= 0 && service.musics.size() > 0 && mPlayPos < service.musics.size()) {
                            Music track = service.musics.get(mPlayPos);
                            // The history call runs on a new thread and its result is not
                            // observed.
                            if (!"3333333333333333333".equals(service.playlistId)
                                    && !"7777777777777777777".equals(service.playlistId)
                                    && !"8888888888888888888".equals(service.playlistId)) {
                                Logger.verbose("*****MultiPlayer播放器***EEEEE*setDataSourceImpl -onPrepared addToRecent-mPlayPos:" + mPlayPos);
                                MusicLabelManager.addToRecent(track).subscribeOn(Schedulers.newThread()).subscribe();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Installs the listeners, then calls setDataSource on an io thread, because a network path
         * can block, and prepareAsync on the main thread. Failures release the player and report
         * an error for the current player.
         */
        private void setDataSourceImpl(final MediaPlayer player, final String path, final MediaPlayer.OnPreparedListener listener) {
            Logger.verbose("*****MultiPlayer播放器***XXXXX*setDataSourceImpl*path:" + path);
            // The listeners are set before the source so that an error or completion during
            // preparation reaches this object.
            player.setOnPreparedListener(listener);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(MultiPlayer.this);
            player.setOnErrorListener(MultiPlayer.this);

            try {
                // The observable emits one item and then completes. buffer(100) therefore delivers
                // a single list of one element when the source completes.
                Observable
                        .create(subscriber -> {
                            try {
                                Logger.verbose("*****MultiPlayer播放器***XXXXX*Observable.create*path:" + path);
                                // An IOException or IllegalArgumentException releases the player
                                // before the error is passed on.
                                player.setDataSource(path);
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(true);
                                    subscriber.onCompleted();
                                    Logger.verbose("*****MultiPlayer播放器***XXXXX*Observable.create*isUnsubscribed:" + path);
                                }
                            } catch (IOException e) {
                                Logger.info("*****MultiPlayer播放器***XXXXX*Observable.create*IOException:" + e.getMessage());
                                player.release();
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            } catch (IllegalArgumentException e) {
                                Logger.info("*****MultiPlayer播放器***XXXXX*Observable.create*IllegalArgumentException:" + e.getMessage());
                                player.release();
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .onBackpressureBuffer(10000L)
                        .buffer(100)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            // Runs on the main thread. prepareAsync returns at once, and
                            // onPrepared follows when the source is ready.
                            try {
                                Logger.verbose("*****MultiPlayer播放器***XXXXX*Observable.create*prepareAsync:" + path);
                                player.prepareAsync();
                            } catch (Exception e) {
                                Logger.info("*****MultiPlayer播放器***XXXXX*Observable.create*Exception:" + e.getMessage());
                                e.printStackTrace();
                                player.release();
                            }
                        }, throwable -> {
                            // Only a failure of the player that is still current is reported. An
                            // error from nextPlayer or from a player that was already replaced
                            // does not touch service state.
                            Logger.verbose("*****MultiPlayer播放器***XXXXX*setDataSourceImpl***throwable**");
                            throwable.printStackTrace();
                            MusicService service = serviceRef.get();
                            // State 3 makes the UI show paused, and the network-error flag lets
                            // the next play() reload the track.
                            if (service != null && player == mediaPlayer) {
                                service.setNetworkError(true);
                                service.setPlayerState(3);
                                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.MUSIC_PLAY_STATE_CHANGED));
                            }
                        });
            }catch (Exception e){
                // Catches exceptions thrown while the chain is being assembled or subscribed.
                // Errors inside the chain go to the error callback above.
                Logger.verbose("*****MultiPlayer播放器***XXXXX*setDataSourceImpl***Exception**"+e.getMessage());
                e.printStackTrace();
            }
        }


        /**
         * Detaches any chained player, releases the old next player and, for a non-null path,
         * prepares a new one. Once it is ready it is chained for gapless handover.
         */
        public void setNextDataSource(final String path) {
            Logger.info("*****MultiPlayer播放器******分割线****************");
            Logger.verbose("*****MultiPlayer播放器***AAAAA*setNextDataSource*path:" + path);
            try {
                // IllegalStateException means the current player is not in a state that allows
                // chaining, so nothing is prepared.
                mediaPlayer.setNextMediaPlayer(null);
            } catch (IllegalArgumentException e) {
                Logger.info("*****MultiPlayer播放器Next media player is current one, continuing");
            } catch (IllegalStateException e) {
                Logger.info("*****MultiPlayer播放器Media player not initialized!");
                return;
            }
            // Only one next player is kept, and a previous one is freed before replacing it.
            if (nextPlayer != null) {
                nextPlayer.release();
                nextPlayer = null;
            }
            // A null path only detaches and frees the chained player.
            if (path != null) {
                nextPlayer = new MediaPlayer();
                nextPlayer.setWakeMode(serviceRef.get(), PowerManager.PARTIAL_WAKE_LOCK);
                // Sharing the session id keeps any audio effect attached to the current session
                // active for the next track.
                nextPlayer.setAudioSessionId(getAudioSessionId());
                Logger.verbose("*****MultiPlayer播放器***BBBBB*setNextDataSource*path:" + path);
                setDataSourceImpl(nextPlayer, path, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.verbose("*****MultiPlayer播放器***CCCCC*setNextDataSource*setDataSourceImpl -onPrepared mIsInitialized:" + initialized +"_path:"+path);
                        try {
                            // Chaining happens only after preparation, because setNextMediaPlayer
                            // needs a prepared player.
                            mediaPlayer.setNextMediaPlayer(nextPlayer);
                        }catch (Exception exception){
                            Logger.verbose("*****MultiPlayer播放器***CCCCC*setNextDataSource*setDataSourceImpl setNextMediaPlayer Exception"+exception.getMessage());
                            exception.printStackTrace();
                        }
                        MusicService service = serviceRef.get();
                        if (service != null) {
                            int mPlayPos = service.currentIndex;
                            // This check excludes only two of the fixed ids and does not test for
                            // a negative current index.
                            if (!"3333333333333333333".equals(service.playlistId)
                                    && !"7777777777777777777".equals(service.playlistId)
                                    && service.musics.size() > 0 && mPlayPos < service.musics.size()) {
                                Logger.verbose("*****MultiPlayer播放器***CCCCC*setNextDataSource*setDataSourceImpl -onPrepared addToRecent-mPlayPos:" + mPlayPos);
                                MusicLabelManager.addToRecent(service.musics.get(mPlayPos)).subscribeOn(Schedulers.io()).subscribe();
                            }
                        }

                    }
                });
            }
        }

        /**
         * Read by the service before start, stop, seek, position and duration calls.
         */
        public boolean isInitialized() {
            return initialized;
        }

        public void start() {
            mediaPlayer.start();
        }

        /**
         * Resets as well as stops, so the same MediaPlayer can take a new source. Exceptions are
         * swallowed, and in that case initialized keeps its value.
         */
        public void stop() {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                initialized = false;
            } catch (Exception e) {
            }
        }

        /**
         * Called from onDestroy. After this only setDataSource and getAudioSessionId handle the
         * null player.
         */
        public void release() {
            mediaPlayer.release();
            mediaPlayer = null;
            nextPlayer = null;
            initialized = false;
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

        /**
         * Installs an empty buffering listener and returns the playback position, the same value
         * as getPosition.
         */
        public long getBufferedPosition() {
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            return mediaPlayer.getCurrentPosition();
        }

        /**
         * The position is cast to int milliseconds, and the requested value is returned rather
         * than the actual position after seeking.
         */
        public long seekTo(long whereto) {
            mediaPlayer.seekTo((int) whereto);
            return whereto;
        }

        public void setVolume(float vol) {
            mediaPlayer.setVolume(vol, vol);
        }

        public void setAudioSessionId(int sessionId) {
            mediaPlayer.setAudioSessionId(sessionId);
        }

        /**
         * Returns -1 after release, and the service's getAudioSessionId passes that on.
         */
        public int getAudioSessionId() {
            return mediaPlayer == null ? -1 : mediaPlayer.getAudioSessionId();
        }

        public void noop() {

        }

        /**
         * Returning true marks the error as handled, so the MediaPlayer does not follow it with
         * onCompletion.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.info("*****MultiPlayer播放器Music Server Error what: " + what + " extra: " + extra+"_mIsInitialized:"+initialized);
            Logger.error("*****播放**异常***what***"+what);
            switch (what) {

                // Error code -38 is ignored.
                case -38:
                    break;

                default:
                    // With no network, an ERROR event is posted, and the service's network handler
                    // pauses and flags the track for reload.
                    if (!NetworkUtils.isNetworkAvailable(MainApplication.instance)) {
                        Logger.info("*****MultiPlayer播放器网络异常");
                        EventBusHelper.post(new NetworkStateEvent(NetWorkEnum.ERROR));
                    } else {
                            try {
                                MusicService musicService = serviceRef.get();
                                if (musicService != null) {
                                    String path = musicService.getCurrentPath();
                                    if (path != null) {
                                        // Every "https" in the stored path becomes "http" before
                                        // the stream is retried. Local tracks have no stored path,
                                        // so nothing is retried for them.
                                        path = path.replace("https", "http");
                                        setDataSource(path);
                                        NetworkUtils.trackEvent(MainApplication.instance, UmengEventEnum.ERROR_MUSIC_PAUSE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
            }
            // Handled in every branch, including ignored codes and failed retries.
            return true;
        }

        /**
         * The current player finishing advances the queue. A different player finishing ends
         * playback.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            Logger.info("*****MultiPlayer播放器***onCompletion**mCurrentMediaPlayer");
            // This is the normal end of a track. advanceToNext loads nextIndex, which the service
            // computed when the track was loaded.
            if (mp == mediaPlayer) {
                Logger.info("*****MultiPlayer播放器***onCompletion**第一*mCurrentMediaPlayer");
                serviceRef.get().advanceToNext();
            } else {
                Logger.verbose("*****MultiPlayer播放器***onCompletion**第二*");
                // The wake lock keeps the CPU awake for up to 30000 ms while the current player is
                // released and TRACK_ENDED is posted.
                serviceRef.get().wakeLock.acquire(30000);
                mediaPlayer.release();
                EventBusHelper.post(MusicPlayAction.action(MusicPlayAction.TRACK_ENDED));
            }
        }
    }

    /**
     * Binder stub that forwards each call to the service. Calls from another process arrive on
     * binder threads, which is why several service methods synchronize on the service.
     */
    private static final class MusicBinder extends MusicServiceStub {

        private final WeakReference<MusicService> serviceRef;

        private MusicBinder(MusicService service) {
            serviceRef = new WeakReference<MusicService>(service);
        }

        @Override
        public void playAt(int index) throws RemoteException {
            // The weak reference is not checked, so these calls assume the service is still alive.
            serviceRef.get().playAt(index);
        }

        @Override
        public void stopPlayback() throws RemoteException {
            serviceRef.get().stopPlayback();
        }

        @Override
        public void pause() throws RemoteException {
            serviceRef.get().pause();
        }

        @Override
        public void play() throws RemoteException {
            serviceRef.get().play();
        }

        @Override
        public void skipToNext() throws RemoteException {
            serviceRef.get().skipToNext();
        }

        @Override
        public void skipToPrevious() throws RemoteException {
            serviceRef.get().skipToPrevious();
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
        public long seekTo(long seek) throws RemoteException {
            return serviceRef.get().seekTo(seek);
        }

        /**
         * Gives clients access to the private setPlayMode, which also recomputes the next index.
         */
        @Override
        public void setPlayMode(int playMode) throws RemoteException {
            serviceRef.get().setPlayMode(playMode);
        }

        @Override
        public int getPlayMode() throws RemoteException {
            return serviceRef.get().getPlayMode();
        }

        @Override
        public int getPlayerState() throws RemoteException {
            return serviceRef.get().getPlayerState();
        }

        @Override
        public int getCurrentIndex() throws RemoteException {
            return serviceRef.get().getCurrentIndex();
        }

        /**
         * Marking runs on the binder thread and may skip the current track when the marked index
         * is the one playing.
         */
        @Override
        public void markTrackRemoved(int index) throws RemoteException {
            serviceRef.get().markTrackRemoved(index);
        }

        /**
         * Returns a sorted copy, so clients cannot change the service's marks through it.
         */
        @Override
        public int[] getRemovedIndexes() throws RemoteException {
            return serviceRef.get().getRemovedIndexes();
        }

        @Override
        public String getPlaylistId() throws RemoteException {
            return serviceRef.get().playlistId;
        }

        @Override
        public void removeTrack(int index) throws RemoteException {
            serviceRef.get().removeTrack(index);
        }

        @Override
        public void clearQueue() throws RemoteException {
            serviceRef.get().clearQueue();
        }

        @Override
        public void postMusicEvent() throws RemoteException {
            serviceRef.get().postMusicEvent();
        }

        @Override
        public boolean isAutoPlay() throws RemoteException {
            return serviceRef.get().isAutoPlay();
        }

        @Override
        public String getCurrentPath() throws RemoteException {
            return serviceRef.get().getCurrentPath();
        }

        @Override
        public void setLoading(boolean loading) throws RemoteException {
            serviceRef.get().setLoading(loading);
        }

        @Override
        public boolean isLoading() throws RemoteException {
            return serviceRef.get().isLoading();
        }
    }
    /**
     * Broadcasts the "networkchange" action only while the current track streams online.
     */
    private void sendNetworkChangeBroadcast() {
        if(isAutoPlay()){
            Logger.info("*******连接状态***sendNetWorkChangeBroadcase***");
            sendBroadcast(new Intent("networkchange"));
        }
    }
    /**
     * Registers the button receiver, builds an ongoing notification that cannot be cleared and
     * opens MainActivity when tapped, then asks the handler to show it with the controls hidden.
     */
    private void setupNotification() {
        NotificationCompat.Builder nodifyBuilder = new NotificationCompat.Builder(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLOSE);
        intentFilter.addAction(ACTION_PLAY_PAUSE);
        intentFilter.addAction(ACTION_PLAY_NEXT);
        // This registration is matched by the unregisterReceiver call in onDestroy.
        registerReceiver(controlReceiver, intentFilter);
        long when = System.currentTimeMillis();
        nodifyBuilder.setSmallIcon(R.mipmap.ic_launcher_small);
        nodifyBuilder.setWhen(when);
        nodifyBuilder.setTicker("给你想听的二次元");
        nodifyBuilder.setPriority(Notification.PRIORITY_HIGH);
        notification = nodifyBuilder.build();
        notification.tickerText = "给你想听的二次元";
        // Ongoing and no-clear flags stop the user from swiping the notification away, so the
        // close button is how it is dismissed.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        //这是弹出应用的意图
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, MainActivity.class);
        // These flags launch MainActivity the same way the launcher icon does, bringing an
        // existing task to the front instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = contentIntent;
        // arg1 = 1 tells the handler to hide the controller row on this first build.
        notificationHandler.sendMessage(notificationHandler.obtainMessage(
                NOTIFICATION_ID, 1, 1));
        foregroundStopped = false;

    }

    /**
     * Sets foregroundStopped before removing the notification, so state events while paused do not
     * bring it back.
     */
    private void hideNotification() {
        foregroundStopped = true;
        stopForeground(true);
    }

    /**
     * Does nothing until notificationHandler has created the view.
     */
    private void bindNotificationAction(String actionName, int viewId) {
        if (notificationView == null) {
            return;
        }
        Intent control = new Intent(actionName);
        // Each button's Intent has a different action, so the shared request code 0 still gives
        // each button its own PendingIntent.
        PendingIntent btnIntent = PendingIntent.getBroadcast(this, 0, control, 0);
        notificationView.setOnClickPendingIntent(viewId, btnIntent);
    }

    /**
     * Set by hideNotification and cleared whenever the notification is shown again. onEvent checks
     * it together with isPaused().
     */
    private boolean foregroundStopped;
    private Notification notification;
    private RemoteViews notificationView;
    /**
     * 异步更新通知栏
     */
    private Handler notificationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message rebuilds the RemoteViews from scratch, so the title, the buttons and
            // the play icon always reflect the current track and state.
            switch (msg.what) {
                case NOTIFICATION_ID:
                    notificationView = new RemoteViews(getPackageName(), R.layout.layout_notify_view);
                    //绑定对应的事件，常见的暂停，关闭，播放下一首等播放发送广播
                    bindNotificationAction(ACTION_CLOSE, R.id.close);
                    bindNotificationAction(ACTION_PLAY_PAUSE, R.id.btnPlayControl);
                    bindNotificationAction(ACTION_PLAY_NEXT, R.id.btnPlayNext);
                    // Title and description are filled only for a valid current track. Otherwise
                    // the layout's defaults are shown.
                    if (musics.size() > 0 && currentIndex > -1 && currentIndex < musics.size()) {
                        Music music = musics.get(currentIndex);
                        if (music != null) {
                            notificationView.setTextViewText(R.id.tvTitle, music.name);
                            notificationView.setTextViewText(R.id.tvDesc, music.getAllSinger() + music.returnRemark());
                        }
                    }
                    notification.contentView = notificationView;
                    // Messages sent without arguments have arg1 0 and show the controller row with
                    // a play or pause icon from PlayerManager.
                    if (msg.arg1 == 1) {
                        notificationView.setViewVisibility(R.id.llController, View.GONE);
                    } else {
                        notificationView.setViewVisibility(R.id.llController, View.VISIBLE);
                        int playIcon = PlayerManager.isPlaying() ? R.drawable.btn_player_pause : R.drawable.btn_player_play;
                        notificationView.setImageViewResource(R.id.btnPlayControl, playIcon);
                    }
                    // Re-posting with the same id updates the existing notification and keeps the
                    // service in the foreground.
                    startForeground(NOTIFICATION_ID, notification);
                    sendNetworkChangeBroadcast();
                    break;

            }
        }
    };

    /**
     * Handles the three notification buttons. Next is delayed through trackHandler, and close
     * removes the notification and pauses.
     */
    BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_PLAY_PAUSE.equals(intent.getAction())) {
                // A tap is ignored while PlayerManager reports state 1.
                if (PlayerManager.getPlayerState() != 1) {
                    PlayerManager.togglePlay();
                    NetworkUtils.trackEvent(MainApplication.instance, UmengEventEnum.NOTIFY_PLAY_OR_PAUSE);
                }
            } else if (ACTION_PLAY_NEXT.equals(intent.getAction())) {
                // Pending skip messages are removed before posting, so taps within 300 ms collapse
                // into one skip.
                trackHandler.removeMessages(2);
                trackHandler.removeMessages(MSG_SKIP_PREVIOUS);
                // MSG_SKIP_PREVIOUS runs skipToPrevious, which steps forward in list mode and
                // wraps, so this button advances the queue.
                trackHandler.sendEmptyMessageDelayed(MSG_SKIP_PREVIOUS, 300);
                NetworkUtils.trackEvent(MainApplication.instance, UmengEventEnum.NOTIFY_PLAY_NEXT);
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                hideNotification();
                NetworkUtils.trackEvent(MainApplication.instance, UmengEventEnum.NOTIFY_VIEW_CLOSE);
                // pause() posts a state change after setting state 3, and onEvent then leaves the
                // notification hidden because foregroundStopped is already set.
                if (isPlaying()) {
                    pause();
                }
            }
        }
    };
    /**
     * Runs skip requests on the main thread. Exceptions from the skip methods are swallowed.
     */
    private Handler trackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Code 1 skips through resolveIndex, and any other code through findPlayableIndex.
                if (msg.what == MSG_SKIP_PREVIOUS) {
                    skipToPrevious();
                } else {
                    skipToNext();
                }
            } catch (Exception e) {
            }
        }
    };

    public void onEvent(MusicPlayAction musicPlayAction) {
        // Track changes and play-state changes refresh the notification. The only exception is
        // while it is closed and the player is paused, so resuming playback brings it back.
        if ((musicPlayAction.status == MusicPlayAction.TRACK_CHANGED || musicPlayAction.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED)
                && !(foregroundStopped && isPaused())) {
            foregroundStopped = false;
            if (notificationHandler != null) {
                notificationHandler.sendEmptyMessage(NOTIFICATION_ID);
            }
        }
    }

    /**
     * Set by clients through the binder and reset by loadPlaylist. The service does not read it.
     */
    private boolean loading;

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    private boolean isLoading() {
        return loading;
    }

}
