/*
 * Shows a swipeable pager of recommended tracks, with the current track's name, singer, blurred
 * cover, a seek bar, elapsed and total time, and next, play/pause and collect buttons. initViews
 * wires the nav bar and starts a background HandlerThread for PlayHandler. It then builds the
 * pager and calls restorePlaylist, which reuses the player's current playlist when its path equals
 * this fragment's playlist id and otherwise fetches a new list. Selecting a page updates the song
 * info at once; after a one-second delay on the handler thread, PlayerController is asked to play
 * that index. A Timer polls the player into playPosition and posts UI updates, and MusicPlayAction
 * events keep the button, bar and pager in step.
 */
package com.garvora.magic.fragments;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.BannerPagerAdapter;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.hy_cy.utils.DeviceUtilHolder;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.MarksCollect;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicClickPlayParam;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.CollectionUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.widgets.DurationScroller;
import com.garvora.magic.views.widgets.ZoomPageTransformer;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>FM Fragment</p>
 */
public class FmFragment extends BaseFragment {

    /**
     * onPageSelected removes pending messages of this kind before sending one, so only the last
     * page chosen within a second triggers playback.
     */
    private static final int MSG_UPDATE = 1;

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @BindView(R.id.ivBgCover)
    ImageView ivBgCover;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    @BindView(R.id.tvPlayTime)
    TextView tvPlayTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.progressPlay)
    SeekBar progressPlay;
    @BindView(R.id.btnFmNext)
    TextView btnFmNext;
    @BindView(R.id.btnFmPlayOrPause)
    ImageView btnFmPlayOrPause;
    @BindView(R.id.btnFmCollect)
    ImageView btnFmCollect;
    @BindView(R.id.ivTipsNext)
    View ivTipsNext;    // 下一首提示
    @BindView(R.id.ivTipsCollect)
    View ivTipsCollect; // 收藏提示
    @BindView(R.id.ivTipsScroll)
    View ivTipsScroll;  // 滚动闹提示
    @BindView(R.id.vpFmList)
    ViewPager vpFmList;

    /**
     * Its looper runs PlayHandler, so playIndex is called off the main thread; onDestroy quits it.
     */
    private HandlerThread handlerThread;
    private PlayHandler playHandler;
    private BannerPagerAdapter musicAdapter;

    /**
     * Created lazily by startProgressTimer and shared by both polling tasks; releaseTimer alone
     * cancels and nulls it.
     */
    private Timer timer;
    private TimerTask progressTask, timeTask;

    /**
     * Counts progressUpdater runs that found playPosition at zero since the last
     * startProgressTimer; it is not reset when the position moves.
     */
    private int silentTicks;
    /**
     * Checked by both tasks, so a run already underway when stopProgressTimer is called does
     * nothing further.
     */
    private boolean timerActive;
    /**
     * Written by the timer thread, seekTo and refreshPlayState; read by progressUpdater and
     * timeUpdater on the main thread.
     */
    private long playPosition;

    private Music currentMusic;

    /**
     * The last page selected; PlayHandler reads it when the delayed message fires, not when it was
     * sent.
     */
    private int currentIndex;

    /**
     * Updated only from a non-empty filtered list, so an empty result leaves the previous count.
     */
    public int musicCount;

    /**
     * Taken from PlayerController in restorePlaylist, or created once in applyMusicList with the
     * fixed id; later loads clear and refill this same instance.
     */
    private Playlist playlist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }

    @Override
    protected void initViews() {
        setQuickPlayVisible(false);
        EventBusHelper.register(this);
        navBarBack.setNavAlpha(-50);
        navBarBack.setTitle(R.string.home_rd_item_fm);
        navBarBack.setRightMenuText(R.string.tv_fm_change);
        // The right menu replaces the list with a newly fetched set of recommendations.
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                fetchPlaylist();
            }
        });

        handlerThread = new HandlerThread("HyPlayerServiceHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        // Must exist before setupViewPager, because the page listener posts to playHandler.
        playHandler = new PlayHandler(this, handlerThread.getLooper());

        setupViewPager();

        // Seeking only at the end of a drag sends the player one seek per gesture rather than one
        // for each progress step.
        progressPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
            }
        });

        // restorePlaylist needs musicAdapter, so it must follow setupViewPager.
        restorePlaylist();

        setPageName(UiPageTitles.PAGE_TITLE_AM);

        showToastText("random_open");
    }

    /**
     * Sizes the pager as a square. For a 1080 px screen, px = 108 and pageMargin = 21 (21.6
     * truncated), so the height is 1080 - 216 = 864 and the 108 px margins leave it 864 wide.
     */
    void setupViewPager() {
        int screenWidth = DeviceUtilHolder.width(getActivity());
        int px = (int) (screenWidth / 10f);
        int pageMargin = (int) (px / 5f);

        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth - px * 2);
        ((FrameLayout.LayoutParams) lp).leftMargin = px;
        ((FrameLayout.LayoutParams) lp).rightMargin = px;
        vpFmList.setLayoutParams(lp);

        musicAdapter = new BannerPagerAdapter(getActivity(), vpFmList);

        // Two pages are kept alive on each side of the selected one, so neighbouring pages need
        // not be rebuilt when they scroll back in.
        vpFmList.setOffscreenPageLimit(2);
        vpFmList.setPageMargin(pageMargin);

        // Page scrolls use the 1000 ms duration of the scroller attached here.
        DurationScroller durationScroller = new DurationScroller(getActivity());
        durationScroller.attachToPager(vpFmList);
        durationScroller.setDuration(1000);

        vpFmList.setPageTransformer(true, new ZoomPageTransformer(vpFmList));
        vpFmList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Text and cover change immediately; only the start of playback waits for the
                // delayed message.
                changeMusic(position);
                // For example, swiping through pages 1, 2 and 3 within a second leaves one pending
                // message, and it plays page 3.
                playHandler.removeMessages(MSG_UPDATE);
                currentIndex = position;

                // start playing the selected page only after it has stayed selected for a second
                playHandler.sendMessageDelayed(playHandler.obtainMessage(MSG_UPDATE), 1000);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Read on the handler thread by PlayHandler.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is released before the handler thread quits, so neither keeps working after
        // destruction.
        releaseTimer();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        EventBusHelper.unregister(this);
    }

    /**
     * The isAdded check matters because this also runs from a Runnable posted 3 s after the tips
     * are shown.
     */
    private void setTipsVisible(boolean visible) {
        if (isAdded()) {
            ivTipsScroll.setVisibility(visible ? View.VISIBLE : View.GONE);
            ivTipsNext.setVisibility(visible ? View.VISIBLE : View.GONE);
            ivTipsCollect.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When the player's path equals the fixed playlist id and that playlist has tracks, the pager
     * is rebuilt from it, moved to the index from getAudioSessionId, and no network load follows.
     * In every other case a fresh list is fetched, including a matching path with a null or empty
     * playlist. When the path differs, the guide tips may also show for 3 s, and the guide flag is
     * cleared so they appear only once.
     */
    void restorePlaylist() {

        if ("2222222222222222222".equals(PlayerController.getCurrentPath())) {
            if (PlayerController.getCurrentPlaylist() != null &&
                    !CollectionUtils.isEmpty(PlayerController.getCurrentPlaylist().getMusicList())) {
                playlist = PlayerController.getCurrentPlaylist();
                musicAdapter.setMusics(playlist.getMusicList());
                vpFmList.setAdapter(musicAdapter);

                refreshPlayState();
                vpFmList.setCurrentItem(PlayerController.getAudioSessionId());
                return;
            }
        } else {
            if (AppPrefs.isHomeGuide()) {
                setTipsVisible(true);
                ivTipsScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTipsVisible(false);
                    }
                }, 3000);
                AppPrefs.setHomeGuide(false);
            }
        }
        fetchPlaylist();
    }

    /**
     * The request passes 4 and the logged-in user's id, or null when there is no user; both
     * callbacks run on the main thread.
     */
    void fetchPlaylist() {
        showLoading();
        User user = AppPrefs.getUser();
        addSubscription(MusicDataManager.getRecommendMusics(4, user == null ? null : user.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlaylistLoaded, this::onLoadError));
    }

    void onPlaylistLoaded(ArrayList list) {
        applyMusicList(list);
        hideLoading();
    }

    /**
     * Only an unknown-host failure shows a message; any other error just hides the loader.
     */
    void onLoadError(Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            showLogMessage(getString(R.string.network_error));
        }
        hideLoading();
    }

    /**
     * Keeps only tracks whose mIsNotHidden is true, so a null or empty list leaves an empty
     * playlist and pager. The method locks the fragment, the same lock PlayHandler holds around
     * playIndex. For example, 5 tracks with 2 hidden give musicCount 3, put the pager on page 0
     * and show the first track's info, but start no playback.
     */
    private synchronized void applyMusicList(List<Music> list) {
        List<Music> musicList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Music music : list) {
                if (music.mIsNotHidden()) {
                    musicList.add(music);
                }
            }
        }
        if (playlist == null) {
            playlist = new Playlist();
            playlist.id = "2222222222222222222";
        } else {
            // Refilling the existing instance keeps the same object that restorePlaylist may have
            // taken from PlayerController.
            playlist.getMusicList().clear();
        }
        playlist.getMusicList().addAll(musicList);

        if (!CollectionUtils.isEmpty(musicList)) {
            musicCount = musicList.size();
        }

        musicAdapter.setMusics(musicList);
        vpFmList.setAdapter(musicAdapter);
        // When the pager is already on page 0, setCurrentItem does not report a page selection, so
        // changeMusic(0) below is called directly for both cases.
        if (vpFmList.getCurrentItem() != 0) {
            vpFmList.setCurrentItem(0);
        }
        if (playlist.getMusicList().size() > 0) {
            changeMusic(0);
        }
    }

    private Music selectedMusic;

    /**
     * Runs on the handler thread. It does nothing when pos equals getAudioSessionId, the value
     * syncViewPager also uses as the page index, or when pos is past the list; with 3 tracks, pos
     * 3 is ignored.
     */
    private void playIndex(int pos) {
        if (!isAdded()) {
            return;
        }
        Log.v("wx", "updateMusicInfo()=index " + pos);
        if (pos != PlayerController.getAudioSessionId() && pos < musicAdapter.getMusics().size()) {
            selectedMusic = musicAdapter.getMusics().get(pos);
            handlePlayParam(new MusicClickPlayParam(pos, playlist, selectedMusic.mIsRemove(), null, false));
        }
    }

    /**
     * There is no bounds check; callers pass a pager position, or 0 only after checking the list
     * is not empty.
     */
    private void changeMusic(int pos) {
        this.currentMusic = musicAdapter.getMusics().get(pos);
        updateSongInfo();
        Log.v("wx", "changePlay(int pos) =" + pos);
    }

    /**
     * The player seeks only while the fixed playlist is the one playing; otherwise only the shown
     * time moves to pos.
     */
    private void seekTo(int pos) {
        if (isFmPlaying()) {
            PlayerController.seekTo(pos);
        }
        playPosition = pos;
        postTimeUpdate();
    }

    /**
     * tvPlayTime is checked because timer tasks can call this after the views are unbound.
     */
    private void postTimeUpdate() {
        if (tvPlayTime != null) {
            tvPlayTime.post(timeUpdater);
        }
    }

    /**
     * Three status values from getCurrentPosition choose the button: 2 shows the play drawable, 3
     * the pause drawable, and 1 the loading drawable with a rotate animation. The bar's max comes
     * from getPosition and its progress from getDuration. Status 2 starts polling; any other value
     * sets the time label once, and only 3 also stops the polling.
     */
    private void refreshPlayState() {
        if (!isAdded()) {
            return;
        }
        if (PlayerController.getCurrentPosition() == 2) {
            btnFmPlayOrPause.clearAnimation();
            btnFmPlayOrPause.setImageResource(R.drawable.btn_fm_play);
        } else if (PlayerController.getCurrentPosition() == 3) {
            btnFmPlayOrPause.clearAnimation();
            btnFmPlayOrPause.setImageResource(R.drawable.btn_fm_pause);
        } else if (PlayerController.getCurrentPosition() == 1) {
            btnFmPlayOrPause.setImageResource(R.drawable.btn_player_loading);
            Animation animation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.refresh_rotate_anim);
            btnFmPlayOrPause.startAnimation(animation);
        }

        if (progressPlay != null) {
            progressPlay.setMax((int) PlayerController.getPosition());
            tvTime.setText(AppUtils.formatDuration(progressPlay.getMax()));
            long pos = PlayerController.getDuration();
            progressPlay.setProgress((int) pos);
            if (PlayerController.getCurrentPosition() == 2) {
                startProgressTimer();
            } else {
                if (PlayerController.getCurrentPosition() == 3) {
                    stopProgressTimer();
                }
                playPosition = pos;
                postTimeUpdate();
            }
        }
    }

    /**
     * The previous tasks are cancelled first so repeated calls do not stack polls on the shared
     * timer. Fresh tasks are created because a cancelled TimerTask cannot be scheduled again.
     */
    private void startProgressTimer() {
        stopProgressTimer();
        silentTicks = 0;
        timerActive = true;
        if (timer == null) {
            timer = new Timer();
        }
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (timerActive) {
                    try {
                        playPosition = PlayerController.getDuration();
                        if (progressPlay != null) {
                            progressPlay.post(progressUpdater);
                        }
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        };
        timeTask = new TimerTask() {
            @Override
            public void run() {
                if (timerActive) {
                    try {
                        postTimeUpdate();
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        };
        try {
            // The first progress poll comes after 100 ms and then every 500 ms; the time label
            // updates at once and then every second. An exception from schedule, as from a
            // cancelled timer, is swallowed and leaves no polling.
            timer.schedule(progressTask, 100L, 500L);
            timer.schedule(timeTask, 0L, 1000L);
        } catch (Exception e) {
        }

    }

    /**
     * Only the tasks are cancelled here; the timer thread stays for reuse until releaseTimer.
     */
    private void stopProgressTimer() {
        timerActive = false;
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (timeTask != null) {
            timeTask.cancel();
        }
    }

    private void releaseTimer() {
        stopProgressTimer();
        if (timer != null) {
            timer.cancel(); // 取消任务
        }
        timer = null; // 回收掉
    }

    /**
     * The pager's page change then goes through onPageSelected like a swipe.
     */
    @OnClick(R.id.btnFmNext)
    void doNext() {
        musicAdapter.showNextPage();
    }

    @OnClick(R.id.btnFmPlayOrPause)
    void doPlayOrPause() {
        // The tap is ignored while status 1 shows the loading image, or when no track is shown.
        if (currentMusic != null && PlayerController.getCurrentPosition() != 1) {
            PlayerController.togglePlayPause();
            refreshPlayState();
        }
    }

    @OnClick(R.id.btnFmCollect)
    void doCollect() {
        toggleCollect();
    }

    private void updateSongInfo() {
        if (currentMusic != null) {
            // The posted Runnable reads currentMusic when it runs, so it shows whatever track is
            // current by then.
            tvSongName.post(new Runnable() {
                @Override
                public void run() {
                    tvSongName.setText(currentMusic.name);
                    tvSingerName.setText(currentMusic.getAllSinger());
                    setCollectIcon(AppPrefs.containsMusicId(currentMusic.id));
                    ImageLoadHelper.loadBlurred(currentMusic.getCoverImgurl(), ivBgCover);
                }
            });
        }
        refreshPlayState();
    }

    /**
     * Each run with the position still at zero adds a tick; above 30 ticks polling stops. At one
     * run per 500 ms, 31 zero reads in a row stop it after about 15.5 s.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (progressPlay != null) {
                    progressPlay.setProgress((int) playPosition);
                }
                // stop polling when the position stays at zero for too long
                if (playPosition == 0) {
                    silentTicks++;
                    if (silentTicks > 30) {
                        stopProgressTimer();
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Moving the pager fires onPageSelected, which schedules playIndex; playIndex then returns
     * early because the page equals getAudioSessionId, so the sync does not restart playback.
     */
    private void syncViewPager() {
        int position = PlayerController.getAudioSessionId();
        if (vpFmList != null && vpFmList.getCurrentItem() != position) {
            Log.v("wx", "刷新画廊 autoPlayUpdate()=index " + position);
            vpFmList.setCurrentItem(position, true);
        }
    }


    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (tvPlayTime != null) {
                    tvPlayTime.setText(AppUtils.formatDuration((int) playPosition));
                }
            } catch (Exception e) {
            }
        }
    };

    private void setCollectIcon(boolean collected) {
        if (btnFmCollect != null) {
            btnFmCollect.setImageResource(collected ?
                    R.drawable.btn_fm_collect_ed : R.drawable.btn_fm_collect_un);
        }
    }

    /**
     * Without a user it posts LoginStateAction and changes nothing. Otherwise the local collected
     * set and the icon flip at once, without waiting for the server; the callbacks are empty, so
     * the server's reply does not change them. Adding also passes the track's labels with argument
     * 3 to MusicDataManager and logs an event.
     */
    private void toggleCollect() {
        if (!isAdded() || currentMusic == null) {
            return;
        }
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            MarksCollect mc = new MarksCollect();
            mc.mids.add(currentMusic.id);
            if (AppPrefs.containsMusicId(currentMusic.id)) {
                Call<Result> call = ApiService.getApi().deleteCollectMusics(user.id, mc);
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onResult(Result result) {

                    }

                    @Override
                    public void onSuccess(Result result) {

                    }
                });
                AppPrefs.removeMusic(currentMusic);
                setCollectIcon(false);
                showToastRes(R.string.hy_collect_cancel);

            } else {
                Call<Result> call = ApiService.getApi().renewCollectMusics(user.id, mc);
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onResult(Result result) {

                    }

                    @Override
                    public void onSuccess(Result result) {

                    }
                });
                AppPrefs.addMusic(currentMusic);
                MusicDataManager.addLabelsFromList(currentMusic.labels, 3).subscribe();
                setCollectIcon(true);
                showToastRes(R.string.hy_collect_ok);
                AppUtils.logEvent(getContext(), "COLLECT_MUSIC");
            }
        }
    }

    /**
     * TRACK_ENDED resets the bar and stops polling whatever is playing. Change events act only
     * while the fixed playlist plays, and only play-state changes move the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction event) {
        if (!isAdded()) {
            return;
        }
        if (event.status == MusicPlayAction.TRACK_ENDED) {
            if (progressPlay != null) {
                progressPlay.setProgress(0);
                stopProgressTimer();
            }
        } else if (event.status == MusicPlayAction.TRACK_CHANGED || event.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            if (isFmPlaying()) {
                refreshPlayState();
                if (event.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
                    syncViewPager();
                    Log.e("wx", "autoPlayUpdate() 刷新页面");
                }
            }
        }
    }

    private boolean isFmPlaying() {
        return "2222222222222222222".equals(PlayerController.getCurrentPath());
    }

    /**
     * The fragment is held weakly, so a pending message does not keep it alive. Locking the
     * fragment means playIndex does not run while applyMusicList is refilling the list.
     */
    private static final class PlayHandler extends Handler {
        private float playbackRate = 1f;

        private final WeakReference<FmFragment> fragmentRef;

        public PlayHandler(FmFragment fragment, Looper looper) {
            super(looper);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FmFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            synchronized (fragment) {
                switch (msg.what) {
                    case MSG_UPDATE:
                        fragment.playIndex(fragment.getCurrentIndex());
                        break;
                }
            }
        }
    }
}
