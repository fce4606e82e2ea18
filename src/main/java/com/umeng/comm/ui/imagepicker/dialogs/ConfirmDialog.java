package com.umeng.comm.ui.imagepicker.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.comm.core.utils.ResFinder;

/*
 * 封装一个确认对话框
 */
public class ConfirmDialog {
    /**
     * Convenience form with no cancel listener, so the cancel button only closes the dialog.
     */
    public static void showDialog(Context context, String content,
            DialogInterface.OnClickListener okListener) {
        showDialog(context, content, okListener, null);
    }

    /**
     * 显示一个对话框
     * 
     * @param context Activity the dialog attach to
     * @param content the dialog content
     * @param okListener the ok button onclick listener
     * @param cancelListener the cancel button onclick listener
     */
    public static void showDialog(Context context, String content,
            DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener) {

        // Button labels come from the umeng_comm_cancel and umeng_comm_ok string resources. The
        // dialog uses the Holo light theme regardless of the context's theme.
        String cancel = ResFinder.getString("umeng_comm_cancel");
        String comfirm = ResFinder.getString("umeng_comm_ok");
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(content).setPositiveButton(comfirm, okListener)
                .setNegativeButton(cancel, cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
