/*
 * Shows a centered animated popup that confirms exit from offline mode. OK hides it and then calls
 * the listener given to setExitListener, while cancel only hides it. The listener is read at click
 * time, so it can be set any time before the tap; with none set, OK just closes the popup.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * Desc:  离线退出弹出框
 */

public class OfflineExitPopup {
    private AnimatedPopup popupHelper;
    private Context context;

    /**
     * Null until setExitListener is called; the OK handler checks for null before calling it.
     */
    private View.OnClickListener exitListener;

    public OfflineExitPopup(final Context context) {
        this.context = context;
        View exitOfflineView = LayoutInflater.from(context).inflate(R.layout.pop_offline_exit, null);
        popupHelper = new AnimatedPopup(exitOfflineView, R.id.pop_layout);

        exitOfflineView.setClickable(false);
        exitOfflineView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (exitListener != null) {
                    exitListener.onClick(view);
                }
            }
        });
        exitOfflineView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    public void setExitListener(View.OnClickListener exitListener) {
        this.exitListener = exitListener;
    }

    public void show(View view) {
        if (popupHelper != null) {
            popupHelper.showAtCenter(view);
        }
    }

    public void hide() {
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
    }
}
