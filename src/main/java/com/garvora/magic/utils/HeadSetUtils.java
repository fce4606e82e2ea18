package com.garvora.magic.utils;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.garvora.magic.broadcast.MediaControlButtonReceiver;

/**
 * Headset button clicks: open() routes the media button to MediaControlButtonReceiver, which hands
 * the clicks to the listener kept here (the player service).
 */
public class HeadSetUtils {

    /** What a headset button press does. */
    public interface HeadSetListener {
        void onPlayClick();

        void onPauseClick();

        void onNextClick();
    }

    private static final HeadSetUtils instance = new HeadSetUtils();

    private HeadSetListener headSetListener;
    private AudioManager audioManager;
    private ComponentName receiverName;

    private HeadSetUtils() {
    }

    public static HeadSetUtils getInstance() {
        return instance;
    }

    public void open(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        receiverName = new ComponentName(context.getPackageName(), MediaControlButtonReceiver.class.getName());
        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(receiverName);
        }
    }

    public void setHeadSetListener(HeadSetListener listener) {
        this.headSetListener = listener;
    }

    public HeadSetListener getHeadSetListener() {
        return headSetListener;
    }

    /** Forgets listener (if it is the one kept) and stops taking the media button. */
    public void removeHeadSetListener(HeadSetListener listener) {
        if (headSetListener == listener) {
            headSetListener = null;
            if (audioManager != null && receiverName != null) {
                audioManager.unregisterMediaButtonEventReceiver(receiverName);
            }
        }
    }
}
