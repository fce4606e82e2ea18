/*
 * Header of the song detail screen: cover, uploader, collect icon and count, a seek bar with
 * elapsed and total time, and a danmaku layer with its toggle and count. bindMusic fills the
 * header from a Music and schedules progress polling; setPlayerListener wires the danmaku toggle,
 * the seek bar and the back handler. Progress is polled on the main thread through an Rx interval.
 * Polling stops on detach, on a status-0 play event, or after more than 30 zero-position ticks.
 * MusicPlayAction events arrive through EventBusHelper only while the view is attached.
 * sendDanmaku shows a new danmaku at once, posts it, and broadcasts a DanmakuSentEvent once the
 * server confirms it.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.constants.DanmakuSentEvent;
import com.garvora.magic.danmaku.DanmakuViewNew;
import com.garvora.magic.fragments.UserZoneFragment_;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.Danmaku;
import com.garvora.magic.models.DanmakuInfo;
import com.garvora.magic.models.DanmakuMusic;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ResultCallback;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SendDanmakuResult;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.utils.Logger;
import com.garvora.magic.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

import rx.Observable;

@EViewGroup(R.layout.layout_song_detail_header)
public class SongDetailHeaderView extends RelativeLayout {

    @ViewById
    public TextView progressText;

    @ViewById
    public SeekBar progressBar;

    @ViewById(R.id.btnCollectSwitch)
    ImageButton collectButton;

    @ViewById(R.id.tvCollectNum)
    TextView collectCount;

    @ViewById
    TextView danmakuCountView;

    @ViewById
    ImageView coverImage;

    @ViewById
    ImageButton danmakuToggle;

    @ViewById
    View danmakuLayer;

    @ViewById
    View upUserLayer;

    @ViewById
    ImageView upUserAvatar;

    @ViewById
    TextView upUserName;

    @ViewById(R.id.sv_danmaku)
    DanmakuViewNew danmakuView;

    /**
     * Song being shown, set by bindMusic. The collect and danmaku-sending code reads music.id
     * without a null check, so bindMusic must run first.
     */
    Music music;


    /**
     * Requests from postDanmaku, added and cancelled under this view's lock.
     */
    private ArrayList<Call> pendingCalls = new ArrayList<>();

    /**
     * Color resource ids; one is picked at random for each sent danmaku and resolved to a color
     * int in postDanmaku.
     */
    private int[] danmakuColors =
            new int[]{R.color.danmu_bg1, R.color.danmu_bg2, R.color.danmu_bg3, R.color.danmu_bg4};

    /**
     * Type codes for sent danmaku; sendDanmaku picks one of the four at random.
     */
    private int[] danmakuTypes = new int[]{1, 4, 5, 6};

    public SongDetailHeaderView(Context context) {
        super(context);
    }

    public SongDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private synchronized void trackCall(Call call) {
        pendingCalls.add(call);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so onEvent only runs while the header
        // is on screen.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);

        Logger.debug("*****更新播放进度关闭啦**详情界面**");
        // Ends the interval so it stops updating the bar after the view leaves the window.
        stopProgressUpdates();
    }

    @Background
    public synchronized void cancelCalls() {
        if (!pendingCalls.isEmpty()) {
            for (Call call : pendingCalls) {
                call.cancel();
            }
        }
    }


    /**
     * Sets danmakuVisible to true, so setDanmakuList shows the danmaku view until
     * setDanmakuVisible changes it. The seek bar seeks only when the finger is lifted; changes
     * during the drag are ignored.
     */
    public void setPlayerListener(final OnClickListener listener) {
        this.clickListener = listener;
        danmakuVisible = true;
        danmakuToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDanmaku();
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar uses the player's duration as its max, so the progress value is passed
                // to seekTo unchanged.
                PlayerManager.seekTo(seekBar.getProgress());
            }
        });


    }

    /**
     * Receives back taps through onCloseClicked; null until setPlayerListener is called.
     */
    OnClickListener clickListener;

    /**
     * Shows the danmaku layer, refreshes the collect icon without changing the count, and
     * schedules refreshProgress, which runs 200 ms later and only starts polling if the player is
     * then in state 2.
     */
    public void bindMusic(Music music) {
        this.music = music;
        ImageLoader.loadCover(music.getCoverImgurl(), coverImage);
        updateDanmakuState(true);
        updateCollectState(false);
        progressBar.setPadding(0, 0, 0, 0);
        refreshProgress();

        if (music.getUpUser() == null) {
            upUserLayer.setVisibility(GONE);
        } else {
            upUserLayer.setVisibility(VISIBLE);
            upUserName.setText(music.getUpUser().name);
            ImageLoader.loadThumb(music.getUpUser().headImgUrl, upUserAvatar);
        }
    }

    /**
     * Status 0 resets the bar and stops polling; statuses 3 and 4 go through refreshProgress; any
     * other status is ignored.
     */
    @UiThread
    public void onEvent(MusicPlayAction action) {
        switch (action.status) {
            case 0:
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    stopProgressUpdates();
                }
                break;
            case 3:
            case 4:
                refreshProgress();
        }
    }

    @UiThread(delay = 200)
    public void refreshProgress() {
        if (progressBar != null && PlayerManager.getState() == 2) {
            // The duration is cast to int to become the bar's max, so only the low 32 bits of a
            // larger value would be kept.
            progressBar.setMax((int) PlayerManager.getDuration());
            progressBar.setProgress(0);
            Logger.debug("*****updateState**更新播放进度详情界面*开始********");
            startProgressUpdates();
        }
    }

    /**
     * Number of ticks that read position 0 since polling last started.
     */
    private int zeroProgressTicks;

    /**
     * Active polling subscription, or null when none is running.
     */
    rx.Subscription progressSubscription;

    private void startProgressUpdates() {
        Logger.debug("*****更新播放进度详情界面updateProgress*开始***并先重置*****");
        // Cancels any earlier interval first, so two subscriptions never update the bar at the
        // same time.
        stopProgressUpdates();
        zeroProgressTicks = 0;
        // First tick after 100 ms, then one every 300 ms; onBackpressureLatest drops stale ticks
        // if the main thread falls behind, and observeOn moves updateProgress onto the main
        // thread.
        progressSubscription = Observable.interval(100, 300, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> updateProgress(tick));
    }

    /**
     * The tick index is not used; each tick reads the live player position, writes it to the bar
     * and formats both position and max with AppUtils.formatTime.
     */
    private void updateProgress(Long currentIndex) {
        if (progressBar != null) {
            final long position = PlayerManager.getPosition();
            final String positionString = AppUtils.formatTime((int)position);
            final String durationString = AppUtils.formatTime(progressBar.getMax());
            progressBar.setProgress((int) position);
            progressText.setText(
                    getContext().getString(R.string.hy_play_progress, positionString, durationString));
            // Stop polling once the player has reported position 0 too many times in a row
            if (position == 0) {
                zeroProgressTicks++;
                Logger.debug("*****前端展示播放器**详情*"+zeroProgressTicks);
                // A non-zero position does not reset the counter, so the 31st zero reading since
                // polling began stops it; at 300 ms per tick that is about 9 s of zero readings.
                if (zeroProgressTicks > 30) {
                    stopProgressUpdates();
                }
            }
        }
    }

    private void stopProgressUpdates() {
        Logger.debug("*****更新播放进度详情界面stopUpdateProgress***停止********");
        // When nothing is running, the method only logs.
        if (progressSubscription != null&&!progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
            Logger.debug("*****更新播放进度详情界面stopUpdateProgress***停止***结束*****");
        }
    }

    /**
     * Pass true only right after the collected flag in UserManager was flipped; the count then
     * follows it. Example: a count of 4 that is now collected becomes 5; a count of 0 that is now
     * uncollected stays 0. With false, only the icon and text are refreshed.
     */
    public void updateCollectState(boolean changed) {
        int collectRes = R.drawable.btn_song_collect_default;
        if (UserManager.isCollected(music.id)) {
            collectRes = R.drawable.btn_song_collect_selected;
            if (changed)
                music.collect++;
        } else {
            if (changed && music.collect > 0)
                music.collect--;
        }
        collectCount.setText(String.valueOf(music.collect));
        collectButton.setImageResource(collectRes);
    }


    int danmakuCount;

    /**
     * Resets the count to the list size and replaces every danmaku in the view; visibility follows
     * danmakuVisible.
     */
    public void setDanmakuList(List<DanmakuInfo> danmakuInfoList) {
        danmakuCount = danmakuInfoList.size();
        updateDanmakuCount(false);
        if (danmakuView != null) {
            Logger.info("******弹幕***是否显示****" + danmakuVisible);
            danmakuView.reset();
            danmakuView.addDanmakus(danmakuInfoList);
            danmakuView.setVisibility(danmakuVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void updateDanmakuCount(boolean add) {
        if (add) {
            danmakuCount++;
        }
        // Counts above 99 show as "99+": 100 gives "99+", 42 gives "42".
        danmakuCountView.setText(String.valueOf(danmakuCount > 99 ? "99+" : danmakuCount));
    }

    private void toggleDanmaku() {
        Logger.info("*******弹幕*****开关点击触发***");
        if (danmakuView != null) {
            // Switching off both stops and pauses drawing, and switching on resumes it, so the
            // view's shown state decides which way the toggle goes.
            if (danmakuView.isDanmakuShown()) {
                danmakuView.setDanmakuOn(false);
                danmakuView.setDanmakuPaused(true);
                updateDanmakuState(false);
            } else {
                danmakuView.setDanmakuOn(true);
                danmakuView.setDanmakuPaused(false);
                updateDanmakuState(true);
            }
        }
    }

    /**
     * Shown uses the btn_danmu_off icon with sandybrown count text, and hidden uses btn_danmu_on
     * with white; the danmaku layer and the danmaku view are both shown or hidden with it.
     */
    private void updateDanmakuState(boolean danmakuShown) {
        Logger.info("*******弹幕*****状态*切换**" + danmakuShown);
        int danmakuRes = R.drawable.btn_danmu_on;
        int textColor = R.color.white;
        if (danmakuShown) {
            danmakuRes = R.drawable.btn_danmu_off;
            textColor = R.color.sandybrown;
        }
        danmakuLayer.setVisibility(danmakuShown ? View.VISIBLE : View.GONE);
        danmakuView.setVisibility(danmakuShown ? View.VISIBLE : View.GONE);
        danmakuToggle.setImageDrawable(getResources().getDrawable(danmakuRes));
        danmakuCountView.setTextColor(getResources().getColor(textColor));
    }

    @UiThread
    public void sendDanmaku(String msg, User user) {
        Random random = new Random();
        int type = danmakuTypes[random.nextInt(4)];
        int color = danmakuColors[random.nextInt(4)];
        postDanmaku(msg, type, color, 22, user);
    }

    /**
     * Raises the count and adds the danmaku to the view before the request, so the sender sees it
     * whether or not the server accepts it.
     */
    private void postDanmaku(String msg, int type, int color, int size, User user) {
        updateDanmakuCount(true);
        DanmakuMusic danmakuMusic = new DanmakuMusic();
        danmakuMusic.mid = music.id;
        long time = PlayerManager.getPosition();
        // The position, read in the same units as time below, is divided by 1000 with the
        // remainder dropped: 65400 gives 65, while danmaku.time keeps "65400".
        danmakuMusic.second = time / 1000;
        final DanmakuInfo danmakuInfo = new DanmakuInfo();
        danmakuInfo.uid = user.id;
        danmakuInfo.headImgurl = user.headImgUrl;
        danmakuInfo.name = user.name;
        Danmaku danmaku = new Danmaku();
        // The resolved color int is stored as decimal text, which is negative for a fully opaque
        // color.
        danmaku.color = String.valueOf(getResources().getColor(color));
        danmaku.size = String.valueOf(size);
        danmaku.time = time + "";
        danmaku.type = String.valueOf(type);
        danmaku.msg = msg;
        danmakuInfo.danmaku = danmaku;
        danmakuMusic.info = danmakuInfo;
        danmakuView.addDanmaku(danmakuInfo);
        Call<SendDanmakuResult> call = ApiClient.getInstance().sendDanmaku(danmakuMusic);
        trackCall(call);
        call.enqueue(new ResultCallback<SendDanmakuResult>() {
            @Override
            public void onSuccess(SendDanmakuResult result) {
                // Only a result whose mIsSend() is true sets the server id on the same DanmakuInfo
                // already added to danmakuView; that object is then posted for other subscribers.
                if (danmakuInfo != null && result.mIsSend()) {
                    danmakuInfo.id = result.id;
                    EventBusHelper.post(new DanmakuSentEvent(danmakuInfo));
                }
            }

            @Override
            public void onResult(Result result) {
                Logger.debug("****" + result.des);
            }
        });
    }

    private boolean danmakuVisible;

    /**
     * Ignored while the toggle has danmaku switched off, so both the stored flag and the
     * visibility change only while danmaku are shown.
     */
    public void setDanmakuVisible(boolean danmakuVisible) {
        if (danmakuView != null && danmakuView.isDanmakuShown()) {
            this.danmakuVisible = danmakuVisible;
            danmakuView.setVisibility(danmakuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Click(R.id.ivHead)
    void onAvatarClicked() {
        // Does nothing until bindMusic has run, or when the song has no uploader.
        if (music == null || music.getUpUser() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("_id", music.getUpUser().id);
        UserZoneFragment_.UserZoneBuilder builder =
                (UserZoneFragment_.UserZoneBuilder) UserZoneFragment_.builder()
                        .arg(bundle);
        builder.create().showInActivity(getContext());
    }

    @Click(R.id.fl_title_back)
    void onCloseClicked(View v) {
        // Passes the tapped view to the listener from setPlayerListener; without one, the tap is
        // dropped.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
