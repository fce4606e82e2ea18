/*
 * Runs an app update download and mirrors it in a notification. Starting the service posts a
 * notification, then passes the URL from the intent to AppUpdateManager. Download callbacks become
 * handler messages so the notification and toast work runs on the handler's thread: 1 for
 * progress, 2 for success, 3 for failure. Success and failure also post AppUpdateState(1) to the
 * event bus. A static flag tells other code whether an instance is alive, and onDestroy removes
 * the notification.
 */
package com.garvora.magic.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.activities.MainActivity;
import com.garvora.magic.constants.AppUpdateState;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.views.ToastHelper;

public class AppDownloadService extends Service {
    public static String DOWNLOAD_URL_KEY = "downloadurl";
    /**
     * True before the first onCreate and after onDestroy, false in between.
     */
    public static boolean stopped = true;

    /**
     * In this class it is only ever cleared, by the handler on success or failure.
     */
    static boolean downloading = false;


    @Override
    public void onCreate() {
        super.onCreate();
        stopped = false;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        AppLogger.logDebug("APP下载*服务启动=================");
        // The notification is posted before the download starts, so it appears with zero progress
        // right away.
        showNotification();

        // A null intent gives a null URL, which is passed on as is.
        String downloadUrl = intent != null ? intent.getStringExtra(DOWNLOAD_URL_KEY) : null;
        AppUpdateManager.start(AppDownloadService.this, downloadUrl, new AppUpdateManager.UpdateCallback() {

            @Override
            public void onState(int state) {

            }

            @Override
            public void onSuccess() {
                // Message 2 removes the notification but does not stop the service.
                handler.sendEmptyMessage(2);
                EventBusHelper.post(new AppUpdateState(1));
            }

            @Override
            public void onError(AppUpdateManager.ErrorCode code, int errMsgId) {
                // The string resource id is turned into text here, so the handler only needs to
                // show msg.obj.
                handler.sendMessage(handler.obtainMessage(3, getResources().getString(errMsgId)));
                EventBusHelper.post(new AppUpdateState(1));
            }

            @Override
            public void onProgress(int size, int total) {
                // Both arg1 and arg2 carry size; the handler reads only arg1.
                handler.sendMessage(handler.obtainMessage(1, size, size));
            }
        });


    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showToast(String content) {
        ToastHelper.showToast(content);
    }

    /**
     * Both are set by showNotification, and updateProgress and cancelNotification reuse them.
     */
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    /**
     * One id for notify and cancel, so each progress update replaces the same notification instead
     * of adding new ones.
     */
    private int NOTIFICATION_ID = 1100;

    public void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        String tickText = getString(R.string.app_update_notify_downloading);

        long when = System.currentTimeMillis();
        builder.setSmallIcon(R.mipmap.ic_launcher_small);
        builder.setWhen(when);
        builder.setTicker(tickText);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        notification = builder.build();
        notification.tickerText = tickText;
        // Assigning flags replaces whatever the builder set, leaving only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code before
        // creating this one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notification.contentIntent = pendingIntent;


        // Custom layout whose progress bar starts at 0 with a maximum of 100.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.layout_app_update_notify_view);
        notification.contentView.setProgressBar(R.id.nf_pb, 100, 0, false);

        notification.contentIntent = pendingIntent;

        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Redraws the bar at cur out of 100 and re-posts under the same id, e.g. cur 40 fills 40% of
     * the bar. Nothing happens before showNotification has built the notification.
     */
    private void updateProgress(int cur) {
        if (notification != null) {
            notification.contentView.setProgressBar(R.id.nf_pb, 100, cur, false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Safe to call before or without showNotification, since a null manager is skipped.
     */
    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logDebug("APP下载*服务被销======cancelNf========");
        cancelNotification();
        stopped = true;
    }

    /**
     * Created while the service is constructed, so it is bound to that thread's Looper. Messages
     * are handled there whatever thread sends them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 下载进度
                    int size = msg.arg1;
                    updateProgress(size);
                    break;
                case 2://下载成功
                    downloading = false;
                    cancelNotification();
                    break;
                case 3://下载失败
                    downloading = false;
                    if (msg.obj != null) {
                        showToast(msg.obj.toString());
                    }
                    // Only the failure path stops the service. That leads to onDestroy, which
                    // removes the notification.
                    stopSelf();
                    break;
            }
        }
    };


}
