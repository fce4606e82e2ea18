/*
 * Serves as an in-app relay. Its static send methods broadcast cached, package-restricted intents
 * keyed by action, and onReceive maps each action back to one effect: an event-bus post, the lock
 * screen, a UDP report or a toast.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.MainApplication;
import com.garvora.magic.activities.LockScreenActivity;
import com.garvora.magic.constants.FlagHolder;
import com.garvora.magic.network.UdpReporter;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.HashMap;

public class HyPlayerReceiver extends BroadcastReceiver {
    private static final String NOTIFY_COLLECT_KEY = "hy_n_collect";
    private static final String EVENT_STR_KEY = "hy_event_str";
    private static final String SCREEN_ON_KEY = "hy_screen_on";
    private static final String TIPS_KEY = "act_tips";
    private static final String UDP_RANK_KEY = "act_udp_rank";
    /**
     * Holds one cached Intent per action string, created on first use and reused by every later
     * send.
     */
    private static HashMap<String, Intent> intentHashMap;
    public HyPlayerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (EVENT_STR_KEY.equals(action)) {
            if (intent.hasExtra(EVENT_STR_KEY)) {
                // Posts the raw string as the event object, so subscribers receive a String.
                EventBusHelper.post(intent.getStringExtra(EVENT_STR_KEY));
            }
        } else if (NOTIFY_COLLECT_KEY.equals(action)) {
            if (intent.hasExtra(NOTIFY_COLLECT_KEY)) {
                EventBusHelper.post(new FlagHolder(intent.getBooleanExtra(NOTIFY_COLLECT_KEY, false)));
            }
        } else if (SCREEN_ON_KEY.equals(action)) {

            // Starts LockScreenActivity only when lock state is saved as on.
            // FLAG_ACTIVITY_NEW_TASK is needed because it starts from the application context.
            if (AppPrefs.isLockState()) {
                try {
                    Intent prIntent = new Intent(MainApplication.getAppContext(), LockScreenActivity.class);
                    prIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.getAppContext().startActivity(prIntent);
                } catch (Exception e) {

                }
            }

        } else if (UDP_RANK_KEY.equals(action)) {
            try {
                // Splits the string that sendUdpRank joins with "_": "home_12_a" gives home, 12
                // and a. A missing extra or fewer than three parts throws, and the catch drops it.
                String[] values = intent.getStringExtra(UDP_RANK_KEY).split("_");
                UdpReporter.reportMessage(values[0], values[1], values[2]);
            } catch (Exception e) {

            }
        } else if (TIPS_KEY.equals(action)) {
            AppUtils.showToast(intent.getStringExtra(TIPS_KEY));
        }
    }

    /*================================================隐式启动可执行广播===============================================*/
    private static Intent obtainIntent(String keyString) {
        if (intentHashMap == null) {
            intentHashMap = new HashMap<>();
        }
        Intent intent;
        // A reused intent keeps its earlier extras, and the next putExtra with the same key
        // overwrites them.
        if (intentHashMap.get(keyString) != null) {
            intent = intentHashMap.get(keyString);
        } else {
            intent = new Intent();
            intent.setAction(keyString);
            intentHashMap.put(keyString, intent);
        }
        return intent;
    }

    private static void sendIntent(Intent intent) {
        if (MainApplication.getAppContext() != null && intent != null) {
            // Limiting the broadcast to this app's own package keeps it from reaching other apps.
            // Nothing is sent while the application context is null.
            intent.setPackage(MainApplication.getAppContext().getPackageName());
            MainApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * 发送采集通知
     */
    public static void sendNotifyCollect(boolean value) {
        Intent intent = obtainIntent(NOTIFY_COLLECT_KEY);
        intent.putExtra(NOTIFY_COLLECT_KEY, value);
        sendIntent(intent);
    }

    /**
     * 发送事件消息
     */
    public static void sendEventStr(String str) {
        Intent intent = obtainIntent(EVENT_STR_KEY);
        intent.putExtra(EVENT_STR_KEY, str);
        sendIntent(intent);
    }

    /**
     * 发送屏幕亮屏幕广播
     */
    public static void sendScreenOn() {
        sendIntent(obtainIntent(SCREEN_ON_KEY));
    }

    /**
     * 发送toast消息通知
     */
    public static void sendTips(String str) {
        Intent intent = obtainIntent(TIPS_KEY);
        intent.putExtra(TIPS_KEY, str);
        sendIntent(intent);
    }

    /**
     * 发送udp消息
     */
    public static void sendUdpRank(String pageId, String eId, String alg) {
        Intent intent = obtainIntent(UDP_RANK_KEY);
        // The three values are joined with "_", so a value that itself contains "_" shifts the
        // fields when onReceive splits them.
        intent.putExtra(UDP_RANK_KEY, pageId + "_" + eId + "_" + alg);
        sendIntent(intent);
    }
}
