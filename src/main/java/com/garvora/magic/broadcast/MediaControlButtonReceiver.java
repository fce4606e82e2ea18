/*
 * Counts media-button releases within one second, in static state shared by the receiver and its
 * timer task. One press calls the headset listener's onPlayClick and two call onPauseClick; a
 * third press cancels the pending task and does nothing.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.garvora.magic.utils.HeadSetUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 媒体按键广播接收器
 */
public class MediaControlButtonReceiver extends BroadcastReceiver {

    /**
     * These fields are static so the count and the pending task survive across receiver instances.
     * They are guarded by locking on the class.
     */
    private static ClickTimerTask task = null;
    private static int clickCounter = 0;
    private static Timer timer = null;
    /**
     * The listener is fetched once when the receiver is built, and a null listener turns off all
     * click handling.
     */
    private HeadSetUtils.HeadSetListener listener = null;

    public MediaControlButtonReceiver() {
        if (timer == null) {
            timer = new Timer(true);
        }
        listener = HeadSetUtils.getInstance().getHeadSetListener();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {

            KeyEvent event = intent
                    .getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            //可能出现空指针异常
            if (listener != null) {
                try {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        synchronized (MediaControlButtonReceiver.class) {
                            // The first release starts a one-second window, and later releases
                            // inside it only raise the count.
                            if (clickCounter == 0) {
                                clickCounter++;
                                task = new ClickTimerTask();
                                timer.schedule(task, 1000);// 1秒
                            } else if (clickCounter == 1) {
                                clickCounter++;
                            } else if (clickCounter == 2) {// 三击则取消
                                clickCounter = 0;
                                // At three presses the count goes back to 0 and the pending task
                                // is cancelled, so no play or pause follows.
                                task.cancel();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // 阻断广播继续传播
        abortBroadcast();
    }

    private class ClickTimerTask extends TimerTask {

        @Override
        public void run() {
            try {
                synchronized (MediaControlButtonReceiver.class) {
                    // Returns early when a newer task has replaced this one, so a stale task
                    // cannot act on or reset the count.
                    if (task != this) {
                        return;
                    }
                    if (clickCounter == 1) {
                        handler.sendEmptyMessage(1);
                    } else if (clickCounter == 2) {
                        handler.sendEmptyMessage(2);
                    }
                    // Resetting the count here ends the window, so the next press starts a new
                    // one-second count.
                    clickCounter = 0;
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs the listener calls through a Handler and the message what codes 1 and 2, off the timer
     * thread. Code 3 is accepted and ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                if (msg.what == 1) {
                    listener.onPlayClick();
                } else if (msg.what == 2) {
                    listener.onPauseClick();
                } else if (msg.what == 3) {

                }
            }
        }
    };
}
