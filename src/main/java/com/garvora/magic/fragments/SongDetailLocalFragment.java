/*
 * Drives the detail page of a locally playing song. It shows the title and singer, a circular seek
 * bar and time texts read from PlayerController, a play view whose queue button shows or hides a
 * child SongDetailListFragment, and a more-options popup. An Rx interval polls playback progress;
 * refreshPlayback starts or stops it depending on the player's reported state, and onDestroy
 * always stops it. EventBus events from the player and from the child list trigger refreshes,
 * close the list and close this page, and the registration in initViews is paired with
 * unregistering in onDestroy.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.ToggleState;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.views.popup.MusicSimpleMorePopup;
import com.garvora.magic.views.widgets.CircleSeekBar;
import com.garvora.magic.views.widgets.DetailPlayView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SongDetailLocalFragment extends BaseFragment {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.tvSinger)
    TextView tvSinger;
    @BindView(R.id.progressPlay)
    CircleSeekBar progressPlay;
    @BindView(R.id.tvPlayTime)
    TextView tvPlayTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.viewPlay)
    DetailPlayView viewPlay;
    private SongDetailListFragment listFragment;
    private Music music;
    private Subscription subscription;

    private int zeroProgressCount;
    private MusicSimpleMorePopup morePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_song_detail_local;
    }

    @Override
    protected void initViews() {
        showToastText("SONG_DETAIL_LOCAL_OPEN");
        EventBusHelper.register(this);
        navBarBack.setLeftMenuIcon(R.drawable.btn_song_back);
        navBarBack.setRightMenuIcon(R.drawable.btn_nav_more);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                  goBack();
            }

            @Override
            public void onRightMenuClick(View v) {
                handleView(v);
            }
        });
        progressPlay.setOnSeekBarChangeListener(new CircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircleSeekBar seekView, int currentProcess) {

            }

            @Override
            public void onStartTracking(CircleSeekBar seekView) {

            }

            @Override
            public void onStopTracking(CircleSeekBar seekView) {
                // The seek happens only when the user lets go, so dragging does not seek on every
                // progress change.
                PlayerController.seekTo(seekView.getCurProcess());
            }
        });
        viewPlay.show();
        viewPlay.setBtnPlayQueueState(false);
        viewPlay.setBtnPlayQueueClickListener(this::onPlayQueueClick);

        // The list fragment is built once and reused by every toggle; the flag set to true puts it
        // in local mode with local padding.
        listFragment = new SongDetailListFragment();
        final Bundle b = new Bundle();
        b.putBoolean("key_is_boolean", true);
        listFragment.setArguments(b);
    }

    private void onPlayQueueClick(View view) {
        // Adds the list when the play view reports the queue as up, and removes it otherwise.
        toggleSongList(viewPlay.isQueueUp());
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        music = getCurrentMusic();
        bindMusicInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Quick play stays hidden while this page is resumed and is shown again in onDestroy.
        setQuickPlayVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Stops the interval so that no tick updates views after the page is destroyed.
        stopProgressTimer();

        setQuickPlayVisible(true);
    }

    private void bindMusicInfo() {
        if (music != null) {
            navBarBack.setTitle(music.name);
            tvSinger.setText(music.getLocalSinger());
            refreshPlayback();
        }
    }

    public void refreshPlayback() {
        // The bound views are null after unbind, so the update is skipped when the fragment is
        // detached or unbound.
        if (isAdded() && progressPlay != null) {
            // The maximum comes from getPosition and the current value from getDuration; tvTime
            // shows the maximum, formatted.
            progressPlay.setMaxProcess((int) PlayerController.getPosition());
            tvTime.setText(getString(R.string.tv_song_detail_local_time, AppUtils.formatDuration(progressPlay.getMaxProcess())));

            long time = PlayerController.getDuration();
            progressPlay.setCurProcess((int) time);
            // If getCurrentPosition returns 2, the timer starts polling; if it returns 3, the
            // timer stops; any other value sets the time text once and leaves a running timer as
            // it is.
            if (PlayerController.getCurrentPosition() == 2) {
                startProgressTimer();
            } else {
                if (PlayerController.getCurrentPosition() == 3) {
                    stopProgressTimer();
                }
                tvPlayTime.setText(AppUtils.formatDuration((int) time));
            }
        }
    }

    private void startProgressTimer() {
        // Stopping first keeps at most one interval running, and each new timer counts zero
        // readings from 0.
        stopProgressTimer();
        zeroProgressCount = 0;
        // The first tick comes after 100 ms and then one every 300 ms; ticks the main thread
        // cannot keep up with are dropped, and each remaining tick is handled on the main thread,
        // where the views are updated.
        subscription = Observable.interval(100L, 300L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateProgress);
    }

    void updateProgress(Long tick) {
        if (progressPlay != null) {
            final long time = PlayerController.getDuration();
            progressPlay.setCurProcess((int) time);
            tvPlayTime.setText(AppUtils.formatDuration((int) time));

            // stop polling once the position has stayed at zero for too many ticks
            if (time == 0) {
                zeroProgressCount++;
                // The count is reset only when a timer starts, so it totals zero readings rather
                // than consecutive ones; if every reading is zero, the 31st tick, at 100 + 30 ×
                // 300 = 9100 ms, stops the timer.
                if (zeroProgressCount > 30) {
                    stopProgressTimer();
                }
            }
        }
    }

    private void stopProgressTimer() {
        // With no live subscription this does nothing, so repeated calls, such as onDestroy after
        // TRACK_ENDED, have no effect.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void reloadMusic() {
        music = getCurrentMusic();

        // A null current music leaves the previous title and singer on screen.
        if (music != null) {
            bindMusicInfo();
        }
    }

    private void toggleSongList(boolean show) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (show) {
            transaction.add(R.id.flPlayList, listFragment,
                    "flPlayList");
        } else {
            transaction.remove(listFragment);
        }
        // commitAllowingStateLoss lets the toggle run even after the state has been saved, and
        // executePendingTransactions applies it at once, so the child is added or removed before
        // the queue button is updated.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        viewPlay.updateQueueButton(show);
    }

    void handleView(View view) {
        // The popup is created once, in local mode, and then rebound to the current music each
        // time it opens.
        if (morePopup == null) {
            morePopup = new MusicSimpleMorePopup(getContext());
            morePopup.setLocalMode(true);
        }
        morePopup.bindMusic(music);
        morePopup.show(view);
        showToastText("SONG_DETAIL_MUSIC_MORE_CLICK");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        // The end of a track resets the dial to 0 and stops polling; track and play-state changes
        // re-read the player, and while it is playing the current song is reloaded so the title
        // and singer follow the track.
        if (action.status == MusicPlayAction.TRACK_ENDED) {
            if (progressPlay != null) {
                progressPlay.setCurProcess(0);
                stopProgressTimer();
            }
        } else if (action.status == MusicPlayAction.TRACK_CHANGED) {
            refreshPlayback();
        } else if (action.status == MusicPlayAction.MUSIC_PLAY_STATE_CHANGED) {
            refreshPlayback();
            if (PlayerController.isPlaying()){
                reloadMusic();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState action) {
        // The child list posts this event when its last song is removed; a true value also stops
        // the player after this page is left.
        goBack();
        if (action.getEnabled()){
            PlayerController.stopPlayer();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Every String posted on the bus arrives here, and only the list's close action is acted
        // on.
        if ("SONG_DETAIL_LIST_CLOSE_ACTION".equals(action)) {
            toggleSongList(false);
        }
    }
}
