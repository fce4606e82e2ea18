/*
 * Centered yes/no dialog showing one message. OK dismisses and then runs the stored confirm
 * listener; Cancel only dismisses. The caller sets the message and listener, with show or the two
 * setters, and then displays the dialog with showAt.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * 确认弹框
 */

public class ConfirmPopup {

    private TextView messageView;
    private AnimatedPopup popup;
    private View.OnClickListener confirmListener;

    public ConfirmPopup(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_confirm, null);
        popup = new AnimatedPopup(v, R.id.pop_layout);
        messageView = (TextView) v.findViewById(R.id.tvTitle);
        v.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener, so anything the listener opens comes
                // after this dialog starts closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
            }
        });
        v.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        v.setClickable(false);
    }

    /**
     * Only fills in the message and listener; the dialog appears once showAt is called.
     */
    public void show(CharSequence message, View.OnClickListener confirmListener) {
        messageView.setText(message);
        this.confirmListener = confirmListener;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void showAt(View parent) {
        if (popup != null) {
            popup.showAtCenter(parent);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

}
