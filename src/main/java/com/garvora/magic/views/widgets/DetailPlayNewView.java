/*
 * Bar of player buttons whose icons follow PlayerController state. The three update methods
 * refresh the play-mode, queue and play/pause buttons. Play mode cycles 0, 1, 2 through the
 * Integer kept in the button's tag, and the queue button's tag records "up" or "down". Previous
 * and next are posted to a Handler with a 100 ms delay, and each press removes any pending
 * previous or next message first. Queue clicks go to a listener supplied through
 * setBtnPlayQueueState.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

public class DetailPlayNewView extends BaseViewRelativeLayout {

    @BindView(R.id.btnPlayMode)
    TextView btnPlayMode;
    @BindView(R.id.btnPlayQueue)
    TextView btnPlayQueue;

    private View.OnClickListener queueClickListener;
    @BindView(R.id.btnPlayControl)
    TextView btnPlayControl;

    public DetailPlayNewView(Context context) {
        super(context);
        initViews();
    }

    public DetailPlayNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_detail_play_new;
    }

    /**
     * Each update dereferences a bound button, so the annotated fields must already be bound when
     * the constructors call this.
     */
    void initViews() {
        updateQueueButton(false);
        updatePlayControl();
        updatePlayMode(false);
    }

    public boolean isQueueUp() {
        // The "up" tag is set by updateQueueButton(false), which initViews calls.
        return "up".equals(btnPlayQueue.getTag());
    }

    private void updatePlayMode(boolean showToast) {
        int playMode = PlayerController.getPlayMode();
        int resid = R.drawable.btn_sd_play_mode_cycle;
        int toastResId = R.string.play_mode_cycle;
        // Mode 1 is single and 2 is random. Any other value keeps the cycle icon and message.
        switch (playMode) {
            case 1:
                resid = R.drawable.btn_sd_play_mode_single;
                toastResId = R.string.play_mode_single;
                break;
            case 2:
                resid = R.drawable.btn_sd_play_mode_random;
                toastResId = R.string.play_mode_random;
                break;
        }
        if (showToast) {
            showToast(toastResId);
        }
        btnPlayMode.setBackgroundResource(resid);
        // Stores the mode as an Integer, which btnPlayMode() reads back to work out the next mode.
        btnPlayMode.setTag(playMode);
    }

    protected void showToast(int resId) {
        AppUtils.showToastResId(resId);
    }

    public void updateQueueButton(boolean down) {
        if (down) {
            btnPlayQueue.setBackgroundResource(R.drawable.btn_sd_queue_down);
            btnPlayQueue.setTag("down");
        } else {
            btnPlayQueue.setBackgroundResource(R.drawable.btn_sd_queue_up);
            btnPlayQueue.setTag("up");
        }
    }

    public void updatePlayControl() {
        int resId = R.drawable.btn_sd_play;
        if (PlayerController.isPlaying()) {
            resId = R.drawable.btn_sd_pause;
        }
        btnPlayControl.setBackgroundResource(resId);
    }

    public void setBtnPlayQueueState(boolean hidden, View.OnClickListener clickListener) {
        if (btnPlayQueue != null) {
            // INVISIBLE keeps the button's layout space. The listener is stored even when the
            // button is null.
            btnPlayQueue.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
        this.queueClickListener = clickListener;
    }

    @OnClick(R.id.btnPlayMode)
    void btnPlayMode() {
        // The cast relies on the Integer tag set by updatePlayMode. For example, tag 2 becomes 3
        // and wraps to 0.
        int tag = ((Integer) btnPlayMode.getTag()).intValue();
        tag++;
        if (tag > 2) {
            tag = 0;
        }
        PlayerController.setPlayMode(tag);
        updatePlayMode(true);
    }

    @OnClick(R.id.btnPlayPrevious)
    void btnPlayPrevious() {
        // Removing both message kinds means only the last press within 100 ms acts. For example,
        // next followed quickly by previous plays only the previous track.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 100);
        AppUtils.logEvent(getContext(), "pre_s");
    }

    @OnClick(R.id.btnPlayControl)
    void btnPlayControl() {
        updatePlayControl();
        PlayerController.togglePlayPause();
        AppUtils.logEvent(getContext(), "play_pause_s");
    }

    @OnClick(R.id.btnPlayNext)
    void btnPlayNext() {
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 100);
        AppUtils.logEvent(getContext(), "next_s");
    }

    @OnClick(R.id.btnPlayQueue)
    void btnPlayQueue(View view) {
        if (queueClickListener != null) {
            queueClickListener.onClick(view);
        }
    }

    /**
     * Created with the default constructor, so messages run on the Looper of the thread that built
     * the view. A what of 1 plays next and any other value plays previous, and exceptions thrown
     * by the player are caught and dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    PlayerController.playNext();
                } else {
                    PlayerController.playPrevious();
                }
            } catch (Exception e) {
            }
        }
    };
}
