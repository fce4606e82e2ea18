/*
 * Runs a service that starts and binds a partner KeepRemoteService, then starts and rebinds it
 * again whenever the binding is lost. onCreate builds the binder handed to clients and the
 * connection object. onStartCommand starts and binds the partner. RemoteConnection logs the
 * partner's reported name on connect and repeats the start and bind on disconnect. Returning
 * START_STICKY asks the system to recreate this service after its process is killed.
 */
package com.garvora.magic.manager;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garvora.magic.ProcessService;

/**
 * 本地保活服务
 */
public class KeepLocalService extends Service {

    String tag = "KeepLocalService";

    private KeepLocalBinder localBinder;

    private RemoteConnection serviceConnection;


    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, so every onBind hands out this same binder.
        localBinder = new KeepLocalBinder();
        if (serviceConnection == null)
            serviceConnection = new RemoteConnection();
        Log.i(tag, tag + " onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.i(tag, tag + " onStartCommand");
        // starts and binds the remote partner, so each side hears when the other dies
        startService(new Intent(this, KeepRemoteService.class));
        bindService(new Intent(this, KeepRemoteService.class), serviceConnection, Context.BIND_IMPORTANT);
        // A START_STICKY restart may deliver a null intent, which is harmless here because the
        // intent only goes to super.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    class RemoteConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Wraps the partner's binder as a ProcessService. getProcessName is then a
                // cross-process call that can throw RemoteException, which is only printed.
                ProcessService stub = ProcessService.ProcessServiceStub.asInterface(service);
                Log.i(tag, "连接" + stub.getProcessName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.w(tag, "远程服务挂掉了,远程服务被杀死");

            //拉起远程服务
            startService(new Intent(KeepLocalService.this, KeepRemoteService.class));
            // Binding again with the same connection object means this callback fires again on the
            // next loss.
            bindService(new Intent(KeepLocalService.this, KeepRemoteService.class), serviceConnection, Context.BIND_IMPORTANT);
        }
    }

    class KeepLocalBinder extends ProcessService.ProcessServiceStub {

        @Override
        public String getProcessName() throws RemoteException {
            // The name the partner sees when it binds to this service.
            return "KeepLocalService";
        }
    }
}
