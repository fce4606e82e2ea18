/*
 * Runs a service that, once started, binds KeepLocalService and, whenever that connection drops,
 * starts and binds it again, while giving any client that binds here a binder that reports a fixed
 * process name. onCreate builds the binder and the connection, and onStartCommand then uses that
 * connection.
 */
package com.garvora.magic.manager;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garvora.magic.ProcessService;

/**
 * 远程保活服务: the partner of KeepLocalService in its own process; each one starts and binds the
 * other again when it dies.
 */
public class KeepRemoteService extends Service {

    String tag = "KeepRemoteService";

    private KeepRemoteBinder remoteBinder;

    private LocalConnection serviceConnection;

    @Override
    public void onCreate() {
        super.onCreate();
        remoteBinder = new KeepRemoteBinder();
        // The same connection object is passed to every later bindService call, including the
        // rebind after a disconnect.
        if (serviceConnection == null)
            serviceConnection = new LocalConnection();
        Log.i(tag, tag + " onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.i(tag, tag + " onStartCommand");
        // binds the local service, so each side hears when the other dies
        bindService(new Intent(this, KeepLocalService.class), serviceConnection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then binds again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return remoteBinder;
    }

    class LocalConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Turns the raw binder into the ProcessService interface so getProcessName can be
                // called across processes; that remote call is what may throw RemoteException.
                ProcessService stub = ProcessService.ProcessServiceStub.asInterface(service);
                Log.i(tag, "连接" + stub.getProcessName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(tag, "本地服务挂掉了,本地服务被杀死");
            // startService comes before the rebind so the local service runs on its own and not
            // only while bound; the rebind restores the disconnect notice.
            startService(new Intent(KeepRemoteService.this, KeepLocalService.class));
            bindService(new Intent(KeepRemoteService.this, KeepLocalService.class), serviceConnection, Context.BIND_IMPORTANT);
        }
    }

    class KeepRemoteBinder extends ProcessService.ProcessServiceStub {

        @Override
        public String getProcessName() throws RemoteException {
            // Returned to any client that binds here and asks which service it reached.
            return "KeepRemoteService";
        }
    }
}
