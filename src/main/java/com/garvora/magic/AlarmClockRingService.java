/*
 * Plays the alarm sound. onStartCommand takes a file path from the intent extra, or else from the
 * saved alarm ring preference, and uses "0" to mean the bundled raw sound. It then plays that
 * through the one MediaPlayer field, which is kept across starts. The bundled sound starts at once
 * through startPlayback, while a file path is prepared asynchronously and PlayerPreparedListener
 * calls startPlayback when it is ready. onDestroy stops and releases the player and posts a Stop
 * action.
 */
package com.garvora.magic;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.AlarmClockDoRingAction;
import com.garvora.magic.constants.AppConstants;
import com.garvora.magic.constants.StatusWithMessage;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.FileUtils;

/**
 * 闹铃铃声播放Service
 */
public class AlarmClockRingService extends Service {

    public static String EXTRA_PATH = "prePath";
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String prePath = intent.getStringExtra(EXTRA_PATH);
        boolean readyPath = !TextUtils.isEmpty(prePath);
        if (!readyPath) {
            String ring = AppPrefs.getAlarmRing();
            // The preference holds comma-separated fields, and the path is the second one, so
            // "name,/sdcard/a.mp3" gives "/sdcard/a.mp3". With fewer fields the exception leaves
            // prePath null, which fails below and ends in the bundled fallback.
            String defaultRing = ring == null ? AppPrefs.defaultRingtone() : ring;
            try {
                String[] s = defaultRing.split(",");
                prePath = s[1];
                if (!FileUtils.fileExists(prePath)) {
                    prePath = "0";
                }
            } catch (Exception ex) {
                AppLogger.logInfo("*****2.5.3**闹铃获取异常**" + ex.getMessage());
            }
        }
        try {
            // reset returns a reused player to the idle state so that setDataSource can be called
            // again.
            if (player == null) player = new MediaPlayer();
            player.reset();
        } catch (Exception ex) {
            player = new MediaPlayer();
        }
        try {
            if (prePath.equals("0")) {
                // MediaPlayer.create returns a new, already prepared player, so the old one is
                // released first.
                player.release();
                player = MediaPlayer.create(this, R.raw.miao1);
                // Looping is on only when the path came from preferences, so a path passed in the
                // intent plays once.
                player.setLooping(!readyPath);
                startPlayback(player);
            } else {
                player.setLooping(!readyPath);
                player.setOnPreparedListener(PlayerPreparedListener.getInstance());
                player.setDataSource(prePath);
                player.prepareAsync();
            }
        } catch (Exception ex) {
            AppLogger.logInfo("*****闹铃播放异常**" + ex.getMessage());
            // Only a preference-sourced file that was not already the bundled sound falls back to
            // it, and a failed intent path is not retried.
            if (!readyPath && !"0".equals(prePath)) {
                MediaPlayer fallback = MediaPlayer.create(this, R.raw.miao1);
                if (fallback != null) {
                    player.release();
                    player = fallback;
                    player.setLooping(!readyPath);
                    startPlayback(player);
                }
            }
        }
        player.setOnErrorListener(PlayerErrorListener.getInstance());
        return super.onStartCommand(intent, flags, startId);
    }

    static void startPlayback(MediaPlayer player) {
        player.start();
        PlayerController.setRepeatCount(AppConstants.STATUS_ALARM_RING);
        EventBusHelper.post(new StatusWithMessage(AppConstants.STATUS_ALARM_RING, null));
    }

    /**
     * Returning false tells MediaPlayer the error was not handled.
     */
    static boolean releaseOnError(MediaPlayer player, int what, int extra) {
        try {
            player.release();
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                player = null;
            } catch (Exception ignored) {
            }
        }
        EventBusHelper.post(new AlarmClockDoRingAction(AlarmClockDoRingAction.AlarmClockDoRingType.Stop));
        super.onDestroy();
    }
}
