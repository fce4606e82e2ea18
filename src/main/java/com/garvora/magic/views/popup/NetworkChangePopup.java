/*
 * Shows a centered animated popup that asks whether to keep playing over the mobile network. Both
 * buttons hide it first. The continue button then, unless the value read from PlayerController
 * equals the stopped playback state, toggles play/pause, records in AppPrefs that mobile data is
 * allowed and logs a click event. The no-argument constructor leaves the popup unset, so show and
 * hide then do nothing.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

public class NetworkChangePopup {
    private Context context;
    private AnimatedPopup popupHelper;

    public NetworkChangePopup() {
    }

    public NetworkChangePopup(final Context context) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_network_change, null);
        popupHelper = new AnimatedPopup(popView, R.id.pop_layout);
        popView.setClickable(false);

        popView.findViewById(R.id.btnPlayGoNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                // 是否播放完成
                int curState = PlayerController.getCurrentPosition();
                // The value from getCurrentPosition is compared with
                // PlaybackStateCompat.STATE_STOPPED. When they match, the popup only closes, and
                // no preference or event is written.
                if (curState != PlaybackStateCompat.STATE_STOPPED) {
                    PlayerController.togglePlayPause();
                    AppPrefs.setMobileNet(true);
                    AppUtils.logEvent(context, "MOBILE_NET_GO_ON_CLICK");
                }
            }
        });

        popView.findViewById(R.id.btnPlayStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    public void show(View view) {
        if (popupHelper != null) {
            popupHelper.showAtCenter(view);
        }
    }

    public void hide() {
        if (popupHelper != null) {
            popupHelper.hide();
        }
    }

}
