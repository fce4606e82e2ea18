package com.garvora.magicplayerprocess.marsdaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive partner of HyPlayerService, run in its own ":KeepPlayerService" process
 * (MainApplication.createDaemonConfig); the daemon watches the two processes, the service itself
 * only has to stay started.
 */
public class KeepPlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
