package com.garvora.magicplayerprocess.marsdaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver paired with HyPlayerService in the keep-alive daemon's configuration
 * (MainApplication.createDaemonConfig): the daemon wakes the player's process through it; it has
 * nothing to do itself.
 */
public class HyPlayerServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
