/*
 * Mini player bar that mirrors PlayerController. It shows the current song's name, singer and
 * cover, and picks the play button image from the value of getCurrentPosition. While that value is
 * 2 it polls a progress bar every 800 ms. Three Handlers, bound to the constructing thread's
 * Looper, carry the delayed work: progressHandler for polling, nextHandler for a delayed skip, and
 * resumeHandler for a delayed refresh on show. Clicks and MusicPlayAction bus events lead into
 * refreshPlayState. The bus subscription is tied to attach and detach, and detach also stops the
 * polling.
 */
package com.garvora.magic.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.fragments.FmFragment;
import com.garvora.magic.fragments.SongDetailLocalFragment;
import com.garvora.magic.fragments.SongDetailNewFragment;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickPlayController extends BaseViewRelativeLayout {
    @BindView(R.id.progressPlay)
    ProgressBar progressPlay;
    @BindView(R.id.ivCover)
    CircleImageView ivCover;
    @BindView(R.id.tvSongName)
    CustomMarqueeTextView tvSongName;
    @BindView(R.id.tvSingerName)
    CustomMarqueeTextView tvSingerName;
    @BindView(R.id.btnPlayControl)
    ImageButton btnPlayControl;

    /**
     * Guards the polling loop. stopProgressUpdates clears it, so an already queued tick does
     * nothing and stops re-posting.
     */
    private boolean playing;
    /**
     * Counts polling ticks that read a zero duration. startProgressUpdates resets it.
     */
    private int errorCount;

    /**
     * Each tick copies getDuration into the bar's progress, reports it to MainActivity with -1 as
     * max, and re-posts itself after 800 ms while playing stays true.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (QuickPlayController.this.playing) {
                if (progressPlay != null) {
                    long duration = PlayerController.getDuration();
                    progressPlay.setProgress((int) duration);
                    notifyMainActivity(-1, progressPlay.getProgress());

                    // After more than 20 zero readings (the 21st, about 17 seconds of 800 ms
                    // ticks) polling stops. Playback is then paused and an error event logged,
                    // unless getCurrentPosition is 1.
                    if (duration == 0) {
                        errorCount++;
                        if (errorCount > 20) {
                            stopProgressUpdates();
                            if (PlayerController.getCurrentPosition() == 1) {
                                return;
                            }
                            PlayerController.pauseIfPlaying();
                            AppUtils.logEvent(getContext(), "ERROR_MUSIC_LOADING");
                        }
                    }
                }
                // This runs even after a stop above. The next tick then sees playing false and
                // ends the loop.
                progressHandler.sendEmptyMessageDelayed(1, 800);
            }
        }
    };
    /**
     * Runs playNext 200 ms after the last next tap. Any exception it throws is swallowed.
     */
    private Handler nextHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                PlayerController.playNext();
            } catch (Exception e) {

            }
        }
    };

    /**
     * Refreshes the button, labels and bar, then makes the bar visible if hidden. Exceptions are
     * ignored.
     */
    private Handler resumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                refreshPlayState();
                if (!isControllerVisible()) {
                    setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.view_quick_play_controller;
    }

    public QuickPlayController(Context context) {
        super(context);
    }

    public QuickPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps onEvent from reaching a detached
        // view. Stopping the updates on detach ends the 800 ms self-posting loop.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
        stopProgressUpdates();
    }

    private void notifyMainActivity(int max, int progress) {
        try {
            // The cast throws when the context is not an Activity; the catch below then makes the
            // call a no-op.
            Activity context = ((Activity) getContext());
            if (context instanceof MainActivity) {
                ((MainActivity) context).setProgress(max, progress);
            }
        } catch (Exception e) {
        }
    }

    public void show() {
        // When getCurrentPosition is 0 nothing is shown. Otherwise repeated calls within 50 ms
        // collapse into one refresh, because the earlier message is removed first.
        if (PlayerController.getCurrentPosition() != 0) {
            resumeHandler.removeMessages(1);
            resumeHandler.sendEmptyMessageDelayed(1, 50);
        }
    }


    public void hide() {
        if (isControllerVisible()) {
            setVisibility(View.GONE);
        }
    }

    public boolean isControllerVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /** The name MainActivity uses for show. */
    public void initViews() {
        show();
    }

    /** The name MainActivity uses for isControllerVisible. */
    public boolean isShowing() {
        return isControllerVisible();
    }

    private Music getCurrentMusic() {
        return PlayerController.getCurrentMusic();
    }

    /**
     * Value 2 shows the pause image, 3 shows the play image, and 1 shows a spinning loading image.
     * Any other value leaves the button as it is.
     */
    public void refreshPlayState() {
        if (PlayerController.getCurrentPosition() == 2) {
            btnPlayControl.clearAnimation();
            btnPlayControl.setImageResource(R.drawable.btn_player_pause);
        } else if (PlayerController.getCurrentPosition() == 3) {
            btnPlayControl.clearAnimation();
            btnPlayControl.setImageResource(R.drawable.btn_player_play);
        } else if (PlayerController.getCurrentPosition() == 1) {
            btnPlayControl.setImageResource(R.drawable.btn_player_loading);
            Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_rotate_anim);
            btnPlayControl.startAnimation(rotateAnim);
        }

        // With value 2 the bar's max is taken from getPosition, progress restarts at 0, and
        // polling begins. Value 3 stops polling.
        if (progressPlay != null && PlayerController.getCurrentPosition() == 2) {
            progressPlay.setMax((int) PlayerController.getPosition());
            progressPlay.setProgress(0);
            startProgressUpdates();
            notifyMainActivity(progressPlay.getMax(), 0);
        } else if (PlayerController.getCurrentPosition() == 3) {
            stopProgressUpdates();
        }

        Music music = getCurrentMusic();
        if (music != null) {
            tvSongName.setText(music.name);
            // A null id takes the local singer and cover path. Otherwise the singer line is
            // getAllSinger followed by returnRemark, with a 120 px circle cover.
            if (music.getId() == null) {
                tvSingerName.setText(music.getLocalSinger());
                ImageLoadHelper.loadCoverDefault(music.getLocalCoverImgUrl(), ivCover);
            } else {
                tvSingerName.setText(music.getAllSinger() + music.returnRemark());
                ImageLoadHelper.loadCircleX120(music.getCoverImgurl(),ivCover);
            }
            AppPrefs.setPlayIndex(PlayerController.getAudioSessionId());
        }
    }


    /**
     * Stopping first removes any queued tick, so repeated calls never run two polling loops. The
     * first tick comes after 100 ms.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        errorCount = 0;
        playing = true;
        if (null != progressHandler) {
            progressHandler.sendEmptyMessageDelayed(1, 100);
        }
    }

    private void stopProgressUpdates() {
        playing = false;
        if (null != progressHandler) {
            progressHandler.removeMessages(1);
        }
    }

    @OnClick(R.id.controller)
    void openSongDetailFragment(View v) {
        Music music = getCurrentMusic();
        if (music != null) {
            AppUtils.hideSoftInput(getContext(), v);
            if (music.getId() == null) {
                AppUtils.startFragment(new SongDetailLocalFragment(), getContext());
            } else {
                // Songs with a non-null id whose current path equals this fixed string open
                // FmFragment. Other songs with an id open SongDetailNewFragment.
                if ("2222222222222222222".equals(PlayerController.getCurrentPath())) {
                    AppUtils.startFragment(new FmFragment(), getContext());
                } else {
                    AppUtils.startFragment(new SongDetailNewFragment(), getContext());
                }
            }
        }
    }

    @OnClick(R.id.btnPlayControl)
    void play() {
        // Taps are ignored while getCurrentPosition is 1, the state that shows the loading
        // spinner.
        if (PlayerController.getCurrentPosition() != 1) {
            PlayerController.togglePlayPause();
            // 刷新状态
            refreshPlayState();
            AppUtils.logEvent(getContext(), "play_pause_q");
        }
    }

    @OnClick(R.id.btnPlayNext)
    void next() {
        // Removing the pending message before re-posting means a quick series of taps triggers a
        // single playNext, 200 ms after the last tap. Each tap is still logged.
        if (null != nextHandler) {
            nextHandler.removeMessages(1);
            nextHandler.sendEmptyMessageDelayed(1, 200);
            AppUtils.logEvent(getContext(), "next_q");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction musicLRTask) {
        // Main-thread delivery lets this touch views directly. Status 0 resets the button and bar
        // and stops polling; statuses 3 and 4 run a full refresh; other statuses are ignored.
        if (musicLRTask.status == 0) {
            btnPlayControl.setImageResource(R.drawable.btn_player_play);
            progressPlay.setProgress(0);
            stopProgressUpdates();
        } else if (musicLRTask.status == 3 || musicLRTask.status == 4) {
            refreshPlayState();
        }
    }
}
