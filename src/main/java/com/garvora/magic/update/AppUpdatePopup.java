/*
 * Shows an update prompt, inflated from pop_app_update, inside an AnimatedPopup. setUpdateInfo
 * fills in the version and size text and stores the state callback. The confirm and cancel views
 * are wired to small listener classes that call back into onUpdateClick and onCancelClick. Call
 * setUpdateInfo before show, so the text is filled and the callback is in place. Without a
 * callback, confirming only reveals the updating view.
 */
package com.garvora.magic.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.callbacks.OnDismissCallback;
import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.IntStateCallback;

/**
 * Update prompt. It reports state 1 to the registered callback on confirm, and state 2 from the
 * popup's dismiss callback.
 */
public class AppUpdatePopup {
    private AnimatedPopup popupHelper;
    private Context context;
    private IntStateCallback callback;

    /**
     * Progress view revealed on confirm; show hides it again each time the popup opens.
     */
    View updatingView;
    private TextView contentText;

    public AppUpdatePopup(Context context) {
        this.context = context;
        View aboutView = LayoutInflater.from(context).inflate(R.layout.pop_app_update, null);
        popupHelper = new AnimatedPopup(aboutView, R.id.pop_layout);
        aboutView.setClickable(false);
        contentText = (TextView) aboutView.findViewById(R.id.tvAppUpdateContent);
        updatingView = aboutView.findViewById(R.id.viewUpdating);
        aboutView.findViewById(R.id.tvAppUpdateOk)
                .setOnClickListener(UpdateConfirmClickListener.create(this));
        aboutView.findViewById(R.id.tvAppUpdateCancel)
                .setOnClickListener(UpdateCancelClickListener.create(this));
        // Cancel has no direct callback of its own; it only calls dismiss.
        popupHelper.setCallback(new OnDismissCallback() {
            @Override
            public void onDismiss() {
                if (callback != null)
                    callback.onState(IntStateCallback.STATE_TWO);
            }
        });
    }

    /**
     * Confirm keeps the popup open and shows the updating view before notifying the callback.
     */
    final void onUpdateClick(View v) {
        updatingView.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onState(IntStateCallback.STATE_ONE);
        }

    }

    final void onCancelClick(View v) {
        dismiss();
    }

    /**
     * The text is set only when both the view and the context exist, but the callback is stored
     * either way; a later call replaces it.
     */
    public void setUpdateInfo(String ver, String size, IntStateCallback callback) {
        if (contentText != null && context != null) {
            contentText.setText(context.getString(R.string.app_update_content, ver, size));
        }
        this.callback = callback;
    }


    /**
     * Does nothing while the popup is already showing, so a repeat call does not reset the
     * updating view.
     */
    public void show(View parent) {
        if (popupHelper != null && !popupHelper.isShowing()) {
            if (updatingView != null) {
                updatingView.setVisibility(View.GONE);
            }
            popupHelper.showAtCenter(parent);
        }
    }

    public void dismiss() {
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
    }

}
