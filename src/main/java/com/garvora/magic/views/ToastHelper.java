/*
 * Shows short, vertically centered toasts built from the toast_common layout. One static Toast,
 * view and TextView are reused, so each new message replaces the text of the same toast object.
 * Both public entry points swallow every exception, and nothing is shown while the application
 * context is null.
 */
package com.garvora.magic.views;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvora.magic.MainApplication;
import com.garvora.magic.R;

public class ToastHelper {
    private static Toast toast;
    private static View toastView;
    private static TextView tipsText;

    public static void showToast(String tips) {
        try {
            displayToast(tips);
        } catch (Exception ignored) {
        }
    }

    public static void showToastRes(int tipsRes) {
        try {
            displayToast(MainApplication.getAppContext().getString(tipsRes));
        } catch (Exception ignored) {
        }
    }

    private static void displayToast(String tips) {
        try {
            if (MainApplication.getAppContext() != null) {
                // The toast and its view are created lazily on first use and kept in static fields
                // for the life of the process.
                if (toast == null) {
                    toast = new Toast(MainApplication.getAppContext());
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                if (toastView == null) {
                    toastView = LayoutInflater.from(MainApplication.getAppContext()).inflate(R.layout.toast_common, null);
                    tipsText = toastView.findViewById(R.id.tvTips);
                    toast.setView(toastView);
                }
                tipsText.setText(tips);
                toast.show();
            }
        } catch (Exception ignored) {
        }
    }
}
