/*
 * Watches for the audio-becoming-noisy broadcast and pauses playback when the player reports a
 * particular position value.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppLogger;

/**
 * 耳机拔插广播接收器
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    public HeadsetPlugReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.logInfo("******耳机拔插监听********" + action);
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            int cur = PlayerController.getCurrentPosition();
            AppLogger.logInfo("********播放器状态*" + cur);
            // Pauses only when getCurrentPosition returns exactly 2; other values only get logged.
            if (cur == 2) {
                PlayerController.pauseIfPlaying();
            }
        }
    }
}
