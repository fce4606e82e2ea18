/*
 * Handles app updates in two parts. checkUpdate reads the installed version code and looks at the
 * last server reply saved in the app_update preferences. If that reply's vcode is higher, it posts
 * that reply on the event bus. Otherwise it asks the server, saves any reply that has a version
 * and posts it. A check the user asked for also shows toasts. start streams the package into
 * update.apk on its own thread, reports state, progress, errors and success through an
 * UpdateCallback, then opens the installer. start, release and the worker thread all share
 * downloadCall under the class lock.
 */
package com.garvora.magic.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.AppUpdateState;
import com.garvora.magic.models.AppUpdateInfo;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.HttpClientFactory;
import com.garvora.magic.network.model.AppUpdateRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App updates: checkUpdate asks the server for a newer version (answering from the cached reply
 * while that one is still newer than the installed app) and posts an AppUpdateState for the screen
 * to show; start downloads the new package for AppDownloadService and opens the installer.
 */
public class AppUpdateManager {

    /**
     * Why a download failed: no URL, a failed or bodyless response, or a read or write error.
     */
    public enum ErrorCode {
        URL_EMPTY, NETWORK, IO
    }

    /** How a download goes; onProgress gives the percent done out of 100. */
    public interface UpdateCallback {
        void onState(int state);

        void onSuccess();

        void onError(ErrorCode code, int errMsgId);

        void onProgress(int size, int total);
    }

    private static final String PREFS = "app_update";
    private static final String KEY_INFO = "update_info";

    /**
     * The call in flight, or null; it is read and written only while holding the class lock, so
     * release and a finishing worker see the same value.
     */
    private static Call downloadCall;

    /**
     * showLatest: also tell the user when the app is up to date (a check the user asked for).
     */
    public static void checkUpdate(final boolean showLatest, final Context context) {
        if (context == null) return;
        final Context app = context.getApplicationContext();
        try {
            int currentCode = Integer.parseInt(AppUtils.getAppVersion(app, true));
            String cacheJson = getCachedUpdate(app);
            if (!TextUtils.isEmpty(cacheJson)) {
                // A cached reply that is not valid JSON throws here, which also ends the check
                // without any request.
                AppUpdateInfo cached = new Gson().fromJson(cacheJson, AppUpdateInfo.class);
                // Example: a cached vcode of 25 with 24 installed posts the cached reply at once
                // and skips the network; once 25 is installed, the cached reply no longer counts
                // and the server is asked again.
                if (cached != null && cached.vcode > currentCode) {
                    EventBusHelper.post(new AppUpdateState(cached));
                    return;
                }
            }
            AppUpdateRequest request = new AppUpdateRequest();
            request.vcode = currentCode;
            request.channel = AppUtils.getUmengChannel(app);
            ApiClient.getInstance().postAppUpdate(AppUtils.getAppDownloadUrl(), request).enqueue(new ApiCallback<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo info) {
                    if (info != null && info.version != null) {
                        // Whatever logInfo() returns is stored here and is later parsed back as
                        // AppUpdateInfo JSON by the cache step above.
                        saveUpdate(app, info.logInfo());
                        EventBusHelper.post(new AppUpdateState(info));
                    } else if (showLatest) {
                        AppUtils.showToast(app.getString(R.string.app_update_islatest));
                    }
                }

                @Override
                public void onResult(Result result) {
                    // Only a check the user asked for shows the result text; an automatic check
                    // stays silent.
                    if (showLatest && result != null) {
                        AppUtils.showToast(result.des);
                    }
                }
            });
        } catch (Exception e) {
            // an unreadable version makes no request
        }
    }

    /** The last update reply (JSON), or null. */
    public static String getCachedUpdate(Context context) {
        return prefs(context).getString(KEY_INFO, null);
    }

    public static void saveUpdate(Context context, String json) {
        prefs(context).edit().putString(KEY_INFO, json).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Downloads url into the app's cache folder on a background thread, reporting to callback, and
     * opens the installer when done. One download at a time: a new start cancels the last one.
     */
    public static synchronized void start(final Context context, final String url, final UpdateCallback callback) {
        // An empty URL fails at once on the calling thread, and a download already running keeps
        // going because release comes after this check.
        if (TextUtils.isEmpty(url)) {
            callback.onError(ErrorCode.URL_EMPTY, R.string.app_update_download_failed);
            return;
        }
        // Cancels the previous call before downloadCall is replaced; the old worker then sees its
        // call cancelled and reports nothing for its IOException.
        release();
        final Context app = context.getApplicationContext();
        // Uses the internal cache when getExternalCacheDir returns null; every download overwrites
        // the same update.apk.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, "update.apk");
        final Call call = HttpClientFactory.getClient().newCall(new Request.Builder().url(url).build());
        downloadCall = call;
        // Sent on the calling thread before the worker starts; 1 is the only state this class ever
        // reports.
        callback.onState(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body closes the response and reports NETWORK
                    // before the file is opened.
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        callback.onError(ErrorCode.NETWORK, R.string.app_update_download_failed);
                        return;
                    }
                    // OkHttp gives -1 when the size is unknown; in that case no progress is
                    // reported at all.
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: 3,000,000 of 12,000,000 bytes gives 25; the callback
                                // fires only when the whole percent changes, so there are at most
                                // 101 calls, for 0 to 100.
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    callback.onProgress(percent, 100);
                                }
                            }
                        }
                    } finally {
                        // These closes run even when a read or write fails, and a failure while
                        // closing becomes an IOException like any other.
                        out.close();
                        in.close();
                    }
                    // onSuccess comes before the installer opens; both run on the worker thread,
                    // not the main thread.
                    callback.onSuccess();
                    install(app, apk);
                } catch (IOException e) {
                    // A cancel from release or from a newer start shows up as an IOException, and
                    // it is not reported as an error.
                    if (!call.isCanceled()) {
                        callback.onError(ErrorCode.IO, R.string.app_update_download_failed);
                    }
                } finally {
                    synchronized (AppUpdateManager.class) {
                        // Clears the field only if it still holds this call, so a newer download
                        // started in the meantime keeps its own reference.
                        if (downloadCall == call) downloadCall = null;
                    }
                }
            }
        }, "app-update").start();
    }

    private static void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK is required because an application context, not an activity,
            // starts the installer.
            context.startActivity(intent);
        } catch (Exception e) {
            // no installer to open
        }
    }

    /** Stops a running download (the app is closing). */
    public static synchronized void release() {
        if (downloadCall != null) {
            // Cancelling makes the worker's execute or read throw, which ends that worker without
            // an error report.
            downloadCall.cancel();
            downloadCall = null;
        }
    }
}
