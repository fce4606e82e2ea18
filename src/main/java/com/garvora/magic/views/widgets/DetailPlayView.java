/*
 * A bottom control bar for the playback screen, with play mode, queue, play/pause, previous and
 * next buttons that call PlayerController and redraw from its state. Both constructors run
 * initViews, which points listButton at the queue button and draws the three stateful buttons. The
 * play mode and the queue arrow keep their state in the button tags, which later clicks read back.
 * Previous and next go through a delayed Handler message, and queue taps go to a listener set from
 * outside. While attached, the view listens on the event bus to refresh the play/pause icon.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe : 播放界面底部播放控制相关控件
 */

public class DetailPlayView extends BaseViewRelativeLayout {

    @BindView(R.id.btnPlayMode)
    ImageButton btnPlayMode;
    @BindView(R.id.btnPlayQueue)
    ImageButton btnPlayQueue;
    @BindView(R.id.btnPlayControl)
    ImageButton btnPlayControl;

    private View.OnClickListener queueClickListener;

    /** The queue button, under the name the older song screen uses for its list button. */
    public View listButton;

    public DetailPlayView(Context context) {
        super(context);
        initViews();
    }

    public DetailPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_detail_play;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so events reach the view only while
        // it is in a window.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    /**
     * Must run after the buttons are bound, because btnPlayMode's click handler unboxes a tag that
     * only updatePlayModeButton sets.
     */
    void initViews() {
        listButton = btnPlayQueue;
        updateQueueButton(false);
        updatePlayButton();
        updatePlayModeButton(false);
    }

    /**
     * Changes visibility only when the bar is not already VISIBLE, so an INVISIBLE bar is shown as
     * well. hide uses GONE, so a hidden bar gives up its layout space.
     */
    public void show() {
        if (!isViewVisible()) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (isViewVisible()) {
            setVisibility(View.GONE);
        }
    }

    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * The queue button's tag is either "up" or "down". This reads the "up" state that
     * updateQueueButton(false) sets.
     */
    public boolean isQueueUp() {
        return "up".equals(btnPlayQueue.getTag());
    }

    /**
     * Mode 1 maps to single and mode 2 to random; any other value, including 0, maps to cycle. The
     * mode is stored as an Integer tag so the click handler can step on from it, and the toast
     * shows only when the user changed the mode.
     */
    private void updatePlayModeButton(boolean toast) {
        int playMode = PlayerController.getPlayMode();
        int playModeRes = R.drawable.btn_play_mode_cycle;
        int playModeString = R.string.play_mode_cycle;
        if (playMode == 1) {
            playModeRes = R.drawable.btn_play_mode_single;
            playModeString = R.string.play_mode_single;
        } else if (playMode == 2) {
            playModeRes = R.drawable.btn_play_mode_random;
            playModeString = R.string.play_mode_random;
        }
        if (toast) {
            showToast(playModeString);
        }
        btnPlayMode.setImageResource(playModeRes);
        btnPlayMode.setTag(playMode);
    }

    protected void showToast(int res) {
        AppUtils.showToastResId(res);
    }

    public void updateQueueButton(boolean down) {
        if (down) {
            btnPlayQueue.setImageResource(R.drawable.btn_song_queue_down);
            btnPlayQueue.setTag("down");
        } else {
            btnPlayQueue.setImageResource(R.drawable.btn_song_queue_up);
            btnPlayQueue.setTag("up");
        }
    }

    void updatePlayButton() {
        int resId = PlayerController.isPlaying() ? R.drawable.btn_song_pause : R.drawable.btn_song_play;
        btnPlayControl.setImageResource(resId);
    }

    /**
     * INVISIBLE keeps the button's place in the layout, so the neighbouring buttons do not shift
     * while it is hidden.
     */
    public void setBtnPlayQueueState(boolean hide) {
        if (btnPlayQueue != null) {
            btnPlayQueue.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Turns the queue button over and returns whether the list is now to be shown. */
    public boolean switchListState() {
        // From "up", the button turns to "down" and true is returned. From "down", it turns to
        // "up" and false is returned.
        boolean show = isQueueUp();
        updateQueueButton(show);
        return show;
    }

    public void setListShown(boolean shown) {
        updateQueueButton(shown);
    }

    public void setBtnPlayQueueClickListener(OnClickListener l) {
        this.queueClickListener = l;
    }

    //------------------------ Event ---------------------------------------------------------------

    @OnClick(R.id.btnPlayMode)
    void btnPlayMode() {
        // Steps to the next mode and wraps around: a tag of 2 becomes 3, which is past the last
        // mode, so it restarts at 0.
        int playMode = (int) btnPlayMode.getTag();
        playMode++;
        // cycles through modes 0..2
        if (playMode > 2) {
            playMode = 0;
        }
        PlayerController.setPlayMode(playMode);
        updatePlayModeButton(true);
    }

    // previous/next are posted with a short delay so rapid taps collapse into one action
    @OnClick(R.id.btnPlayPrevious)
    void btnPlayPrevious() {
        // Removing both message kinds keeps only the last tap. For example, a tap on next followed
        // by a tap on previous within 200 ms leaves just the PLAY_PREVIOUS message, so only
        // playPrevious runs.
        messageHandler.removeMessages(PLAY_NEXT);
        messageHandler.removeMessages(PLAY_PREVIOUS);
        messageHandler.sendEmptyMessageDelayed(PLAY_PREVIOUS, 200L);
    }

    @OnClick(R.id.btnPlayControl)
    void btnPlayControl() {
        // The icon is also redrawn by onEvent when a MusicPlayAction with status 4 arrives.
        updatePlayButton();
        PlayerController.togglePlayPause();
    }

    @OnClick(R.id.btnPlayNext)
    void btnPlayNext() {
        messageHandler.removeMessages(PLAY_PREVIOUS);
        messageHandler.removeMessages(PLAY_NEXT);
        messageHandler.sendEmptyMessageDelayed(PLAY_NEXT, 200L);
    }

    @OnClick(R.id.btnPlayQueue)
    void btnPlayQueue(View view) {
        // With no listener set, a queue tap does nothing. The arrow changes only through
        // switchListState or setListShown.
        if (queueClickListener != null) {
            queueClickListener.onClick(view);
        }
    }

    //------------------------ MessageHandler ---------------------------------------------------------------

    private static final int PLAY_NEXT = 1;
    private static final int PLAY_PREVIOUS = 2;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the view. Any message other than PLAY_NEXT plays the previous track.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == PLAY_NEXT) {
                    PlayerController.playNext();
                } else {
                    PlayerController.playPrevious();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Delivered on the main thread, so the icon can be changed directly here. Only status 4
     * triggers a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicPlayAction action) {
        if (action.status == 4) {
            updatePlayButton();
        }
    }
}
