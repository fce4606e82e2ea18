/*
 * Bottom popup shown when leaving the post screen, offering save draft, discard or cancel. The
 * constructor inflates the layout into an AnimatedPopup and attaches the caller's two listeners to
 * save and discard unchanged, while cancel goes through PopupCancelListener back to
 * onCancelClicked.
 */
package com.garvora.magic.hy_cy.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;

/**
 * 发布动态,退出时弹框选择保存草稿/不保存
 */

public class PostFeedExitPopup {
    private AnimatedPopup popup;

    public PostFeedExitPopup(Context context, View.OnClickListener onSaveClicked, View.OnClickListener onUnSaveClicked) {
        // With no context nothing is inflated and popup stays null, so show and dismiss do
        // nothing.
        if (context == null) {
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.hy_cy_pop_post_feed_exit, null);
        popup = new AnimatedPopup(view, R.id.pop_layout);

        view.findViewById(R.id.btnSave).setOnClickListener(onSaveClicked);
        view.findViewById(R.id.btnUnSave).setOnClickListener(onUnSaveClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(PopupCancelListener.create(this));
    }

    final void onCancelClicked(View v) {
        dismiss();
    }

    public void show(View anchor) {
        if (popup != null) {
            popup.showAtBottom(anchor);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

}
