/*
 * Drives a lock-screen player page that shows the clock and date, the current track's title,
 * singers, cover and scrolling lyrics, and buttons for play mode, previous, play/pause, next and
 * collect. All playback state is read from PlayerController, and EventBus MusicPlayAction events
 * trigger refreshes when the track or play state changes. Lyrics come from ApiService.fetchLrc and
 * are loaded into the LyricView. A Timer then polls the player and posts updates to the UI thread.
 * initViews must run before any click because it stores the play mode tag, and onDetach releases
 * its registrations, calls and timer.
 */
package com.garvora.magic.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.LrcResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AnimationHelper;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.widgets.LyricView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LockMenuFragment extends BaseFragment {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    @BindView(R.id.ivLockAnimArrow)
    ImageView ivLockAnimArrow;
    @BindView(R.id.btnPlayMode)
    ImageButton btnPlayMode;
    @BindView(R.id.btnPlayControl)
    ImageButton btnPlayControl;
    @BindView(R.id.btnCollect)
    ImageView btnCollect;
    @BindView(R.id.lrcView)
    LyricView lrcView;

    /**
     * Taken from ivLockAnimArrow's background in initViews and stopped in onDetach.
     */
    private AnimationDrawable arrowAnimation;
    /**
     * Track shown on screen, refreshed by loadCurrentMusic; null when the player has none, which
     * makes the collect button refuse.
     */
    private Music currentMusic;
    /**
     * Whether currentMusic is in AppPrefs' collection; set by updateCollectState and read by
     * toggleCollect to choose between removing and adding.
     */
    private boolean collected;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_menu;
    }

    @Override
    protected void initViews() {
        EventBusHelper.register(this);
        loadCurrentMusic();
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK is broadcast once a minute, so only the clock is refreshed this way;
        // the date is set once in initViews.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(timeTickReceiver, intentFilter);
        arrowAnimation = (AnimationDrawable) ivLockAnimArrow.getBackground();
        AnimationHelper.startAnimation(arrowAnimation);
        // Called before any click so that btnPlayMode carries a mode tag, which btnPlayMode()
        // casts back to int.
        refreshPlayMode(false);
        updateDate();
        updateTime();
        updatePlayState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases what initViews set up in the same order, then cancels pending API calls and the
        // lyric timer.
        EventBusHelper.unregister(this);
        AnimationHelper.stopAnimation(arrowAnimation);
        getActivity().unregisterReceiver(timeTickReceiver);
        cancelCalls();
        releaseTimer();
    }

    private void updateDate() {
        StringBuilder sb = new StringBuilder();
        // Produces a two-digit month and day with Chinese month and day marks, then two spaces, 星期
        // and a weekday character: 日 for Sunday and 一 to 六 for Monday to Saturday.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        Calendar c = Calendar.getInstance();
        sb.append(dateFormat.format(c.getTime()));
        sb.append("  星期");
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                sb.append("日");
                break;
            case Calendar.MONDAY:
                sb.append("一");
                break;
            case Calendar.TUESDAY:
                sb.append("二");
                break;
            case Calendar.WEDNESDAY:
                sb.append("三");
                break;
            case Calendar.THURSDAY:
                sb.append("四");
                break;
            case Calendar.FRIDAY:
                sb.append("五");
                break;
            case Calendar.SATURDAY:
                sb.append("六");
                break;
        }
        tvDate.setText(sb.toString());
    }

    private void updateTime() {
        if (isAdded()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Calendar c = Calendar.getInstance();
            tvTime.setText(dateFormat.format(c.getTime()));
        }
    }

    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTime();
            }
        }
    };

    // 0 = cycle, 1 = single, 2 = random
    private void refreshPlayMode(boolean showHelp) {
        int mode = PlayerController.getPlayMode();
        int res = R.drawable.lock_btn_play_mode_cycle;
        int helpRes = R.string.play_mode_cycle;
        // Any mode outside 0 to 2 keeps the cycle icon and text, yet the tag below still records
        // the raw value.
        if (mode != 0) {
            if (mode == 1) {
                res = R.drawable.lock_btn_play_mode_single;
                helpRes = R.string.play_mode_single;
            } else if (mode == 2) {
                res = R.drawable.lock_btn_play_mode_random;
                helpRes = R.string.play_mode_random;
            }
        }
        if (showHelp) {
            showToastRes(helpRes);
        }
        btnPlayMode.setImageResource(res);
        // The tag is the only place the button keeps its mode; btnPlayMode() reads it instead of
        // querying PlayerController.
        btnPlayMode.setTag(mode);
    }

    /**
     * Advances the mode by one and wraps past 2. For example, tag 2 gives 3, which becomes 0
     * (cycle). refreshPlayMode(true) then redraws the button and shows the mode's text as a toast.
     */
    @OnClick(R.id.btnPlayMode)
    void btnPlayMode() {
        int mode = (int) btnPlayMode.getTag();
        mode += 1;
        if (mode > 2) {
            mode = 0;
        }
        PlayerController.setPlayMode(mode);
        refreshPlayMode(true);
    }

    /**
     * Both skip messages are removed before a new one is queued 300 ms out, so repeated taps
     * restart the wait and only the last tap acts. For example, three previous taps 100 ms apart
     * cause one playPrevious, about 300 ms after the third.
     */
    @OnClick(R.id.btnPlayPrevious)
    void btnPlayPrevious() {
        controlHandler.removeMessages(1);
        controlHandler.removeMessages(2);
        controlHandler.sendEmptyMessageDelayed(2, 300);
        showToastText("pre_l");
    }

    @OnClick(R.id.btnPlayControl)
    void btnPlayControl() {
        // Clicks are ignored while getCurrentPosition() returns 1 (preparing); otherwise the
        // toggle is followed by a redraw from the new state.
        if (PlayerController.getCurrentPosition() != 1) {
            PlayerController.togglePlayPause();
            updatePlayState();
            showToastText("play_pause_l");
        }
    }

    /**
     * Mirrors btnPlayPrevious with message 1 and also cancels a previous skip still waiting, so a
     * next tap right after a previous tap wins.
     */
    @OnClick(R.id.btnPlayNext)
    void btnPlayNext() {
        controlHandler.removeMessages(2);
        controlHandler.removeMessages(1);
        controlHandler.sendEmptyMessageDelayed(1, 300);
        showToastText("next_l");
    }

    @OnClick(R.id.btnCollect)
    void btnCollect() {
        toggleCollect();
    }

    // Message 1 skips to the next track, anything else to the previous one
    private Handler controlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception from the player is swallowed so a failed skip does not escape the
            // handler.
            try {
                if (msg.what == 1) {
                    PlayerController.playNext();
                } else {
                    PlayerController.playPrevious();
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Delivered on the main thread. TRACK_CHANGED redraws the button and reloads the track, which
     * also refetches lyrics; TRACK_ENDED only resets the button and halts lyric polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (action.status == MusicPlayAction.TRACK_ENDED) {
            if (isAdded()) {
                btnPlayControl.setImageResource(R.drawable.btn_player_play);
                stopLyricTimer();
            }
        } else if (action.status == MusicPlayAction.TRACK_CHANGED) {
            updatePlayState();
            loadCurrentMusic();
        } else if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            updatePlayState();
        }
    }

    // Player states: 1 = preparing, 2 = playing, 3 = paused
    public void updatePlayState() {
        // Views are touched only while the fragment is added; any value other than 1, 2 or 3
        // leaves the button unchanged.
        if (isAdded()) {
            if (PlayerController.getCurrentPosition() == 2) {
                btnPlayControl.clearAnimation();
                btnPlayControl.setImageResource(R.drawable.btn_player_pause);
                progressRunning = true;
                startLyricTimer();
            } else if (PlayerController.getCurrentPosition() == 3) {
                btnPlayControl.clearAnimation();
                btnPlayControl.setImageResource(R.drawable.btn_player_play);
                stopLyricTimer();
            } else if (PlayerController.getCurrentPosition() == 1) {
                btnPlayControl.setImageResource(R.drawable.btn_player_loading);
                Animation refreshAnimation = AnimationUtils.loadAnimation(MainApplication.getAppContext(),
                        R.anim.refresh_rotate_anim);
                btnPlayControl.startAnimation(refreshAnimation);
            }
        }
    }

    /**
     * A null track returns early, leaving the title, cover and lyrics from the previous track on
     * screen.
     */
    private void loadCurrentMusic() {
        currentMusic = PlayerController.getCurrentMusic();
        if (currentMusic != null) {
            updateMusicInfo();
            updateCollectState();
        }
    }

    private void updateMusicInfo() {
        if (currentMusic == null || !isAdded()) {
            return;
        }
        tvSongName.setText(currentMusic.name);
        tvSingerName.setText(currentMusic.getAllSinger() + currentMusic.returnRemark());
        ImageLoadHelper.loadThumbW400(currentMusic.getCoverImgurl(), ivCover);
        // Lyrics stay hidden until fetchLyric succeeds and showLyric(true) makes the view visible.
        lrcView.setVisibility(View.GONE);
        fetchLyric(currentMusic.id);
    }

    private void updateCollectState() {
        if (currentMusic == null || btnCollect == null || !isAdded()) {
            return;
        }
        // Re-read from AppPrefs each time, so the icon follows local storage rather than the
        // server.
        collected = AppPrefs.containsMusicId(currentMusic.id);
        int res = collected ? R.drawable.lock_collected : R.drawable.lock_collect;
        btnCollect.setImageResource(res);
    }

    private void loadLyric(String url) {
        if (isAdded()) {
            // The boolean returned by loadLrc picks the branch: success shows and syncs the
            // lyrics, while failure blanks the hint and shuts the timer.
            boolean success = lrcView.loadLrc(url);
            showLyric(success);
        }
    }

    private void showLyric(boolean show) {
        if (show) {
            lrcView.setVisibility(View.VISIBLE);
            startLyricTimer();
        } else {
            lrcView.setHintText("");
            // releaseTimer discards the Timer, so a later startLyricTimer creates a new one.
            releaseTimer();
        }
    }

    /**
     * progressTimer is created lazily and kept across tasks, and progressTask is replaced at every
     * start. lyricTimeMillis carries the polled value from the timer thread to lyricUpdater, and
     * progressRunning gates each tick.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    private long lyricTimeMillis;
    private boolean progressRunning;

    private void startLyricTimer() {
        // Cancelling the old task first keeps at most one polling task scheduled on the timer.
        stopLyricTimer();
        progressRunning = true;
        // A cancelled java.util.Timer accepts no new tasks, which is why releaseTimer nulls the
        // field and this check builds a fresh one.
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (progressRunning) {
                    try {
                        // Runs on the Timer's thread, so the value is stored in the field and the
                        // view update is posted to lrcView's thread rather than done here.
                        lyricTimeMillis = PlayerController.getDuration();
                        if (lrcView != null) {
                            lrcView.post(lyricUpdater);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        try {
            // First tick after 100 ms, then every 800 ms, until the task or the timer is
            // cancelled.
            progressTimer.schedule(progressTask, 100, 800);
        } catch (Exception ignored) {
        }
    }

    private Runnable lyricUpdater = new Runnable() {
        @Override
        public void run() {
            if (lrcView != null) {
                lrcView.setCurrentTimeMillis(lyricTimeMillis);
            }
        }
    };

    private void stopLyricTimer() {
        // Clearing the flag makes later ticks skip their work and cancel prevents further runs,
        // while the Timer thread itself stays alive.
        progressRunning = false;
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    private void releaseTimer() {
        stopLyricTimer();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = null;
    }

    /**
     * Guests and tracks without an id are refused with a toast before any request. Local storage
     * is updated and the toast is shown right away, without waiting for the server call, whose
     * result is only logged.
     */
    private void toggleCollect() {
        User user = AppPrefs.getUser();
        if (user == null) {
            showToastRes(R.string.is_visitor);
            return;
        }
        if (currentMusic == null || TextUtils.isEmpty(currentMusic.id)) {
            showToastRes(R.string.local_music_not_support);
            return;
        }
        MarksCollect collect = new MarksCollect();
        collect.mids.add(currentMusic.id);
        if (collected) {
            Call<Result> c = ApiService.getApi().deleteCollectMusics(user.id, collect);
            // Each call is handed to addCall; onDetach later runs cancelCalls.
            addCall(c);
            c.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                }

                @Override
                public void onResult(Result result) {
                    AppLogger.logInfo(result.des);
                }
            });
            AppPrefs.removeMusic(currentMusic);
            showToastRes(R.string.hy_collect_cancel);
        } else {
            Call<Result> c = ApiService.getApi().renewCollectMusics(user.id, collect);
            addCall(c);
            c.enqueue(new ApiCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                }

                @Override
                public void onResult(Result result) {
                    AppLogger.logInfo(result.des);
                }
            });
            AppPrefs.addMusic(currentMusic);
            MusicDataManager.addLabelsFromList(currentMusic.labels, 3).subscribe();
            showToastRes(R.string.hy_collect_ok);
        }
        // Flips collected and the icon by re-reading AppPrefs after the local add or remove.
        updateCollectState();
    }

    private void fetchLyric(String mid) {
        Call<LrcResult> c = ApiService.getApi().fetchLrc(mid);
        addCall(c);
        c.enqueue(new ApiCallback<LrcResult>() {
            @Override
            public void onSuccess(LrcResult result) {
                // result.lrc is passed as the url argument of loadLyric, which only acts while the
                // fragment is added.
                loadLyric(result.lrc);
            }

            @Override
            public void onResult(Result result) {
                AppLogger.logInfo(result.des);
            }
        });
    }
}
