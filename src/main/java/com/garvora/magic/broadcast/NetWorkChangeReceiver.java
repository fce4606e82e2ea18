/*
 * Reacts to connectivity changes. On a connected non-WiFi network, with the mobile-network
 * preference off and the player prepared, it pauses playback and posts a MOBILE network state.
 */
package com.garvora.magic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.constants.NetWorkEnum;
import com.garvora.magic.constants.NetWorkStateHolder;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppPrefs;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    public static final String NETWORK_CHANGE_ACTION = "networkchange";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null
                && activeNetworkInfo.isConnected();
        // A disconnected or WiFi network leads to nothing here.
        if (isConnected) {
            // 当前是 WiFi网络？ 否则就是手机网络
            if (activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                // Continues only when AppPrefs.isMobileNet is false, and then only for a prepared
                // player.
                if (!AppPrefs.isMobileNet()) {
                    if (PlayerController.isPrepared()) {
                        notifyNetworkState(true);
                    }
                }
            }

        }
    }

    private void notifyNetworkState(boolean isMobile) {

        int cur = PlayerController.getCurrentPosition();

        // Acts only when getCurrentPosition returns 2; any other value leaves playback and the
        // event bus alone.
        if (cur == 2) {
            PlayerController.pauseIfPlaying();

            // With true it pauses and posts MOBILE. With false it also releases the player and
            // posts ERROR.
            if (isMobile) {
                EventBusHelper.post(new NetWorkStateHolder(NetWorkEnum.MOBILE));
            } else {
                PlayerController.releasePlayer();
                EventBusHelper.post(new NetWorkStateHolder(NetWorkEnum.ERROR));
            }
        }
    }
}
