package com.garvora.magicplayerprocess.marsdaemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver paired with KeepPlayerService in the keep-alive daemon's configuration: the daemon
 * wakes the ":KeepPlayerService" process through it; it has nothing to do itself.
 */
public class KeepPlayerServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
