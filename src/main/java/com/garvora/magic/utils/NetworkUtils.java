/*
 * Answers questions about the device's network through ConnectivityManager and reports this app's
 * traffic counters. It also makes two blocking HTTP calls (a fixed lookup endpoint and a status
 * probe for any URL), rewrites a URL's scheme-and-host prefix, and keeps the last network type
 * read in a static field shared by all callers. Several event methods all pass an event id to
 * AppUtils.logEvent.
 */
package com.garvora.magic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.text.format.Formatter;

import com.garvora.magic.constants.NetWorkEnum;
import com.garvora.magic.constants.UmengEventEnum;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description：网络状态
 */
public class NetworkUtils {
    /**
     * 判断网络状态
     *
     * @return true 可用, false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetwork(context);
        // All three checks must hold; a null result (no context or no active network) yields
        // false.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetwork(context);
        // Unlike isNetworkAvailable, this does not require isConnected(): a Wi-Fi network that is
        // reported available counts.
        return networkInfo != null && networkInfo.isAvailable() &&
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        NetworkInfo networkInfo = null;
        // A null context yields null, which makes every caller report no network.
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network.
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo;
    }

    /**
     * 查看本应用的流量使用情况
     *
     * @param context 上下文
     */
    public static String getTrafficStats(Context context) {
        // Stays empty if the app's own package cannot be found.
        String statsInfo = "";
        long receive;
        long send;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int uid = packageInfo.applicationInfo.uid;
            // Both counters are byte totals since boot for this app's uid, and can be
            // TrafficStats.UNSUPPORTED (-1) on devices without per-uid stats.
            receive = TrafficStats.getUidRxBytes(uid);
            send = TrafficStats.getUidTxBytes(uid);
            statsInfo = "receive:" + Formatter.formatFileSize(context, receive) + "_send:" + Formatter.formatFileSize
                    (context, send);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return statsInfo;
    }

    /**
     * 获取 IP 地址
     *
     * @return 包含 "cip" 地址的 json 字符串
     */
    public static String fetchCityJson() {
        // Blocks the calling thread. On Android's main thread the network call throws, and the
        // catch returns an empty string.
        String jsonStr = "";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            urlConnection = (HttpURLConnection) url.openConnection();
            // Do not use caches.
            urlConnection.setUseCaches(false);
            // Any status other than 200 leaves the result empty.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                // Lines are joined with no separator, so line breaks in the body are lost.
                while ((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                // If the body lacks "{" or ";", or ";" comes before "{", the substring below
                // throws and the catch leaves the result empty. For example, a body of 'var x =
                // {"a":1};' yields '{"a":1}'.
                bufferedReader.close();
                // 取 "{" 到 ";" 之间的 json 部分, 含 "cip", "cid", "cname"
                jsonStr = response.substring(response.indexOf("{"), response.indexOf(";"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonStr;
    }

    /**
     * 获取 http 状态码
     *
     * @param path 路径
     * @return 状态码
     */
    public static String fetchHttpStatus(String path) {
        // Empty when the URL is malformed or the connection fails.
        String responseCode = "";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(path);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Do not use caches.
            urlConnection.setUseCaches(false);
            // getResponseCode gives -1 for a reply that is not valid HTTP, so "-1" can be returned
            // as well.
            responseCode = String.valueOf(urlConnection.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseCode;
    }

    /**
     * 替换 URL 前缀
     *
     * @param source 源字符串
     * @param target 目标字符串
     * @return 替换后的字符串
     */
    public static String replaceUrlPrefix(String source, String target) {
        if (source == null) {
            return "";
        }
        String subSource = source.trim().toLowerCase();
        int deflect = 0;
        if (subSource.startsWith("http://")) {
            deflect = 7;
        } else if (subSource.startsWith("https://")) {
            deflect = 8;
        }
        if (deflect > 0) {
            // The search for the first "/" after the host starts one character past the end of the
            // scheme.
            final int index = source.indexOf("/", deflect + 1);
            if (index > deflect) {
                subSource = source.substring(0, index + 1);
            }
        }
        // replaceFirst reads subSource as a regular expression and target as a replacement string,
        // so "." in a host matches any character and "$" or "\" in target are special. With no
        // scheme, subSource is the whole trimmed, lowercased source, so "a/b" becomes just target.
        return source.replaceFirst(subSource, target);
    }

    /**
     * Written only by refreshNetworkState and null until its first call.
     */
    private static NetWorkEnum networkState;

    public static boolean isConnected(Context context) {
        // Same result as isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    /** Reads the current network again (Wi-Fi, mobile, or ERROR for none) and keeps it. */
    public static NetWorkEnum refreshNetworkState(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            networkState = NetWorkEnum.ERROR;
        } else {
            // Any connected type other than Wi-Fi, not only cellular, is stored as MOBILE.
            networkState = info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkEnum.WIFI : NetWorkEnum.MOBILE;
        }
        return networkState;
    }

    public static NetWorkEnum updateNetworkState(Context context) {
        // Same as refreshNetworkState; it re-reads and stores the state.
        return refreshNetworkState(context);
    }

    /** The network as last read by refreshNetworkState (null before the first read). */
    public static NetWorkEnum getNetworkState() {
        return networkState;
    }

    // analytics events, sent through AppUtils.logEvent

    public static void onEvent(Context context, String eventId) {
        AppUtils.logEvent(context, eventId);
    }

    public static void onEvent(Context context, UmengEventEnum event) {
        // The enum's getName() string becomes the event id.
        AppUtils.logEvent(context, event.getName());
    }

    public static void recordEvent(Context context, String eventId) {
        AppUtils.logEvent(context, eventId);
    }

    public static void reportEvent(Context context, UmengEventEnum event) {
        AppUtils.logEvent(context, event.getName());
    }

    public static void trackEvent(Context context, UmengEventEnum event) {
        AppUtils.logEvent(context, event.getName());
    }

    /** A click on the recommended playlist at position. */
    public static void recordPlaylistClick(Context context, String position) {
        // The position is appended to a fixed prefix, so "3" logs "playlist_click_3".
        AppUtils.logEvent(context, "playlist_click_" + position);
    }
}
