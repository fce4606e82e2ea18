/*
 * A stateless singleton listener: when a player finishes prepareAsync, it calls
 * AlarmClockRingService.startPlayback to start the sound and post the alarm ring status.
 */
package com.garvora.magic;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    private static final PlayerPreparedListener INSTANCE = new PlayerPreparedListener();

    public static MediaPlayer.OnPreparedListener getInstance() {
        return INSTANCE;
    }

    private PlayerPreparedListener() {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        AlarmClockRingService.startPlayback(player);
    }
}
