/*
 * Popup showing a track's title and cover, with a hold-to-preview button and confirm and cancel
 * buttons. A long press starts an async MediaPlayer on previewUrl. Once prepared, playback starts,
 * repeat mode is set to REPEAT_ONE, and a timer pushes the player position into a donut progress
 * view. Lifting or cancelling the touch stops and releases the player and stops the timer.
 * bindData must run before a preview, because it supplies the URL.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;
import com.garvora.magic.views.widgets.RoundAllImageView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MusicPayPopup {

    private AnimatedPopup popupHelper;

    RoundAllImageView coverBg, cover;
    TextView titleView;
    DonutProgress loadingView;

    String previewUrl;
    MediaPlayer player;
    /**
     * True from a long press until the matching UP or CANCEL; keeps a plain tap from calling
     * stopPreview.
     */
    boolean previewing;
    /**
     * Timer ticks that read position 0 since the timer started; positive reads do not reset it.
     */
    int tickCount;
    rx.Subscription progressTimer;

    private View.OnClickListener confirmListener;


    public MusicPayPopup(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_music_needpay, null);
        popupHelper = new AnimatedPopup(layout, R.id.pop_layout);
        layout.setClickable(false);

        coverBg = (RoundAllImageView) layout.findViewById(R.id.ivCoverBg);
        cover = (RoundAllImageView) layout.findViewById(R.id.ivCover);
        titleView = (TextView) layout.findViewById(R.id.tvTitle);
        loadingView = (DonutProgress) layout.findViewById(R.id.viewLoading);

        layout.findViewById(R.id.btnMusicPre).setOnLongClickListener(PreviewLongPressListener.of( this));
        layout.findViewById(R.id.btnMusicPre).setOnTouchListener(PreviewTouchListener.of( this));

        layout.findViewById(R.id.btnOk).setOnClickListener(ShowOnClickListener.of( this));
        layout.findViewById(R.id.btnCancel).setOnClickListener(ForwardClickListener.of( this));
    }

    /**
     * Returning true consumes the long click, so no ordinary click follows the press.
     */
    final boolean onPreviewLongPress(View view) {
        previewing = true;
        startPreview();
        return true;
    }

    /**
     * Returns false so the long-press detection still receives the touch stream. Only an UP or a
     * CANCEL after a started preview stops playback.
     */
    final boolean onPreviewTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && previewing) {
            previewing = false;
            stopPreview();
        }
        return false;
    }

    final void onConfirmClick(View v) {
        // The popup is dismissed before the caller's listener runs, and that listener gets the
        // same clicked view.
        dismiss();
        if (confirmListener != null) confirmListener.onClick(v);
    }

    void onCancelClick(View v) {
        dismiss();
    }


    public void setOnConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void show(View attachView) {
        if (popupHelper != null)
            popupHelper.showAtCenter(attachView);
    }

    public void dismiss() {
        if (popupHelper != null)
            popupHelper.dismiss();
    }


    /**
     * Both image views load the same URL at the same size.
     */
    public void bindData(String title, String coverUrl, String previewUrl) {
        titleView.setText(title);
        ImageLoadHelper.loadWidthW350(coverUrl, coverBg);
        ImageLoadHelper.loadWidthW350(coverUrl, cover);

        // Clears any leftover hold state so a stale UP from an earlier preview cannot stop a new
        // one.
        previewing = false;
        this.previewUrl = previewUrl;
    }

    private void startPreview() {
        if (!TextUtils.isEmpty(previewUrl)) {
            try {
                // An existing player is reused after reset(). If reset throws, for example on a
                // player already released by stopPreview, a fresh one replaces it.
                if (player == null) {
                    player = new MediaPlayer();
                }
                player.reset();
            } catch (Exception ex) {
                player = new MediaPlayer();
            }
            // Failures from setDataSource or prepareAsync are swallowed, so the prepared callback
            // never comes and no timer starts.
            try {
                player.setOnPreparedListener(PlayerPreparedListener.of(this));
                player.setDataSource(previewUrl);
                player.prepareAsync();
            } catch (Exception ex) {

            }
            player.setOnCompletionListener(PlayerCompletionListener.of(this));
            player.setOnErrorListener(PlayerErrorListener.instance());
            AppUtils.logEvent(titleView.getContext(), "MUSIC_PRE_CLICK");
        }
    }

    void onPlayerPrepared(MediaPlayer player) {
        player.start();
        // getDuration is in milliseconds, the same unit getCurrentPosition later feeds into the
        // progress view.
        onDurationReady(player.getDuration());

        PlayerController.setRepeatCount(AppConstants.REPEAT_ONE);
        EventBusHelper.post(new StatusWithMessage(AppConstants.REPEAT_ONE, null));
    }

    void releasePlayer(MediaPlayer player) {
        try {
            player.release();
            stopTimer();
        } catch(Exception ex) {
        }
    }

    /**
     * Returning false from a MediaPlayer error callback lets the player go on to call its
     * completion listener.
     */
    static boolean onPlayerError(MediaPlayer player, int code, int msg) {
        try {
            player.release();
        } catch (Exception ex) {
        }
        return false;
    }

    private void stopPreview() {
        if (player != null) {
            try {
                // stop() can throw if preparation has not finished. The finally block releases the
                // player either way.
                player.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                player.release();
            }
            finishPreview();
        }
    }

    private void onProgressTick(int tick) {
        // Only positive positions move the progress view; a 0 reading is counted as a stall.
        if (loadingView != null && tick > 0)
            loadingView.setProgress(tick);

        if (tick == 0) {
            tickCount++;
            AppLogger.logInfo("***2.6.1*试听*播放**控制*" + tickCount);
            // The count is cumulative since startTimer, so the 21st zero read stops the timer.
            // Reading every 600 ms after a 100 ms delay, that is at least 12.1 s in.
            if (tickCount > 20) stopTimer();
        }
    }

    private void onDurationReady(int duration) {
        // A non-positive duration leaves the existing max in place.
        if (loadingView != null && duration > 0)
            loadingView.setMax(duration);

        startTimer();
    }

    private void startTimer() {
        // Clearing any earlier subscription first keeps only one timer polling the player.
        stopTimer();
        tickCount = 0;
        // The first tick fires after 100 ms, then every 600 ms. Late ticks are dropped, and values
        // arrive on the main thread, where the player and views are read.
        progressTimer = Observable.interval(100L, 600L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LongValueCallback.of(this));
    }

    void onTimerTick(Long tick) {
        // Reads the player's current position, in milliseconds, as the tick; the interval's own
        // count is unused.
        onProgressTick(player.getCurrentPosition());
    }

    private void stopTimer() {
        if (progressTimer != null && !progressTimer.isUnsubscribed()) {
            progressTimer.unsubscribe();
            progressTimer = null;
        }
    }

    private void finishPreview() {
        // Sets the progress view to 1 rather than 0, because onProgressTick would count 0 as a
        // stall instead of drawing it.
        onProgressTick(1);
        stopTimer();
    }
}
