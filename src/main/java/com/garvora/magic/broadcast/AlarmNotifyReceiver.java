/*
 * Accepts a broadcast and takes no action on it.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmNotifyReceiver extends BroadcastReceiver {

    public AlarmNotifyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
