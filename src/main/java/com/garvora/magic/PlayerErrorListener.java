/*
 * A stateless singleton MediaPlayer error listener that passes every error to
 * AlarmClockRingService.releaseOnError, which releases the player and reports the error as
 * unhandled.
 */
package com.garvora.magic;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    private static final PlayerErrorListener INSTANCE = new PlayerErrorListener();

    public static MediaPlayer.OnErrorListener getInstance() {
        return INSTANCE;
    }

    private PlayerErrorListener() {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return AlarmClockRingService.releaseOnError(player, what, extra);
    }
}
